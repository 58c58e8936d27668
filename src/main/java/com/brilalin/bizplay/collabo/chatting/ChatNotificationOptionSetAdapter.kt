/*
 * Declares an empty adapter type that inherits BizInterfaceAdapter unchanged.
 */
package com.brilalin.bizplay.collabo.chatting

import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter

class ChatNotificationOptionSetAdapter: BizInterfaceAdapter() {
}
