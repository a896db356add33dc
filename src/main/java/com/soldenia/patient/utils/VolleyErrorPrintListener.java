/*
 * Error listener that only prints the VolleyError to standard output, with no trailing newline.
 */
package com.soldenia.patient.utils;

import com.android.volley.Response;
import com.android.volley.VolleyError;

final class VolleyErrorPrintListener implements Response.ErrorListener {
	@Override
	public void onErrorResponse(VolleyError error){
		System.out.print(error);
	}
}
