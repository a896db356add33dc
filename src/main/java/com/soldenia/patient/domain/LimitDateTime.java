/*
 * Holds a slot's date as a long, a NumberType code and an Amount count, with no checks on any of
 * them.
 */
package com.soldenia.patient.domain;

public class LimitDateTime {
    private long AppointDate; //	Datetime	时间
    private int NumberType; //	Int	已预约数（-1，该时间段不可预约；0可选；1较满；2已满）
    /**
     * The note above is copied from NumberType's; this field is a plain int count.
     */
    private int Amount; //	Int	已预约数（-1，该时间段不可预约；0可选；1较满；2已满）

    public long getAppointDate() {
        return AppointDate;
    }

    public void setAppointDate(long appointDate) {
        AppointDate = appointDate;
    }

    public int getAmount() {
        return Amount;
    }

    public void setAmount(int amount) {
        Amount = amount;
    }

    public int getNumberType() {
        return NumberType;
    }

    public void setNumberType(int numberType) {
        NumberType = numberType;
    }

    /**
     * The arguments come in a different order from the fields. For example, new LimitDateTime(3,
     * 1, t) sets Amount to 3, NumberType to 1 and AppointDate to t.
     */
    public LimitDateTime(int amount, int numberType,long appointDate) {
        Amount = amount;
        NumberType = numberType;
        AppointDate = appointDate;
    }
    public LimitDateTime() {
        super();
    }
}
