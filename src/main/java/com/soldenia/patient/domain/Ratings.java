/*
 * One rating entry that joins a Rater object to its Content text, an int Rate, a long Time and an
 * Id. getRater returns the nested object itself, so edits made through it change this entry.
 */
package com.soldenia.patient.domain;

public class Ratings {
    private Rater Rater;
    private String Content;
    private long Time;

    private int Id;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public int getRate() {
        return Rate;
    }

    public void setRate(int rate) {
        Rate = rate;
    }

    private int Rate;

    public Rater getRater() {
        return Rater;
    }

    public void setRater(Rater rater) {
        Rater = rater;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public long getTime() {
        return Time;
    }

    public void setTime(long time) {
        Time = time;
    }
}
