package com.brilalin.bizplay.collabo.retrofit.flow.data

import androidx.annotation.Keep

/**
 * The answer to the chatbot reply request (RequestFlowChatBotResponseApi); the chat screen only logs it.
 */
@Keep
class ResponseFlowChatBotResponseApi
