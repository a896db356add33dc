package com.soldenia.patient.module;

import java.util.HashMap;

/**
 * 科室统计
 */

public class KeshiTongji {
    public final static HashMap<String, String> map = new HashMap<>();

    public static void addmap() {
        map.put("6", "neurology"); //神经内科
        map.put("5", "neurosurgery"); //神经外科
        map.put("19", "ophthalmology"); //眼科
        map.put("16", "ENT");//耳鼻喉科
        map.put("43", "Stom" +
                "atology"); //口腔科

        map.put("25", "Head and neck surgery"); //头颈外科

        map.put("12", "Thoracic surgery"); //胸外

        map.put("33", "Cardiac surgery");//心外 胸外

        map.put("44", "Respiratory"); //呼吸科

        map.put("3", "Cardiovascular internal medicine"); //心血管内科

        map.put("21", "Digestive internal medicine"); //消化内科

        map.put("8", "General surgery"); //普外

        map.put("30", "Nephrology"); //肾内

        map.put("34", "Spine surgery"); //脊柱烧

        map.put("35", "Joint branch"); //关节烧

        map.put("28", "hand surgery"); //手外

        map.put("23", "burns surgery"); //烧伤

        map.put("36", "Sports discipline"); //运动科

        map.put("15", "gynaecology"); //妇产科--妇科

        map.put("38", "obstetric"); //妇产科--产科

        map.put("48", "Breast surgery"); //乳腺

        map.put("31", "Son of internal"); //小儿内科

        map.put("39", "Son of surgery"); //小儿外科

        map.put("37", "oncology"); //肿瘤科

        map.put("13", "dermatology"); //皮肤性病科

        map.put("29", "endocrinology"); //内分泌科

        map.put("24", "Rheumatology"); //风湿免疫科

        map.put("22", "Hematology"); //血液科

        map.put("17", "Allergy branch"); //过敏科

        map.put("9", "Radiology department"); //放射科

        map.put("49", "Occupational medicine"); //职业病科

        map.put("0", "Vascular medicine"); //血管外科

        map.put("45", "Palliative care office"); //安宁疗养科

        map.put("50", "Geriatrics"); //老年科

        map.put("51", "orthopaedic"); //康复科

        map.put("52", "pain"); //疼痛科

        map.put("4", "urology"); //泌尿外科

        map.put("0","male");//男科（排查）

    }
}
