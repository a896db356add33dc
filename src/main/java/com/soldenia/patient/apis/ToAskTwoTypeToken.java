/*
 * Captures Response<ConversationA> so that Gson can parse the reply that toAskTwo passes to
 * ToAskTwoCallback.
 */
package com.soldenia.patient.apis;

import com.google.gson.reflect.TypeToken;
import com.soldenia.patient.domain.ConversationA;
import com.soldenia.patient.domain.Response;

class ToAskTwoTypeToken extends TypeToken<Response<ConversationA>> {
	final ConsultationApi api;

	ToAskTwoTypeToken(ConsultationApi consultationApi) {
		super();
		this.api = consultationApi;
	}
}
