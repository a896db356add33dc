/*
 * Generic reply envelope holding a typed Body, a Message and a String Code.
 */
package com.soldenia.patient.domain;

import android.content.Context;
import android.widget.Toast;

public class Response<T> {
    private T Body;

    private String Message;

    private String Code;

    public T getBody() {
        return Body;
    }

    public void setBody(T body) {
        Body = body;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        Code = code;
    }

    /**
     * Returns true only when Code is the string "200". Otherwise it returns false and, if Message
     * is non-empty, shows it as a short Toast on the given Context. A null Code gives false
     * without throwing, because equals is called on the literal.
     */
    public boolean check(Context context) {
        boolean result = false;
        if ("200".equals(getCode()))
            result = true;
        else if (getMessage() != null && !getMessage().equals("")) {
            Toast.makeText(context, getMessage(), Toast.LENGTH_SHORT).show();
        }
        return result;

    }
}
