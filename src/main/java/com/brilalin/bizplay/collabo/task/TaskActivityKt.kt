/*
 * Declares the shared empty-string constant used for blank serial numbers.
 */
@file:JvmName("TaskActivityKt")

package com.brilalin.bizplay.collabo.task

const val EMPTY:String = ""
