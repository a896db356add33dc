/*
 * Captures Response<ConversationA> so that Gson can parse the reply that toAsk passes to
 * ToAskCallback.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.ConversationA;
import com.soldenia.patient.domain.Response;

class ToAskTypeToken extends TypeToken<Response<ConversationA>> {
	final ConsultationApi api;

	ToAskTypeToken(ConsultationApi consultationApi) {
		super();
		this.api = consultationApi;
	}
}
