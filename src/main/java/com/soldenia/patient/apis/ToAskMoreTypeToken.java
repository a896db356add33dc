/*
 * Captures Response<ConversationA> so that Gson can parse the reply that toAsk_more receives.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.ConversationA;
import com.soldenia.patient.domain.Response;

class ToAskMoreTypeToken extends TypeToken<Response<ConversationA>> {
	final ConsultationApi api;

	ToAskMoreTypeToken(ConsultationApi consultationApi) {
		super();
		this.api = consultationApi;
	}
}
