package com.soldenia.patient.domain;

import java.io.Serializable;

/**
 * 图片实体类
 */
public class LocalPhoto implements Serializable {

    /**
     * Fixed serialVersionUID. The fields are public and are read directly, so a rename breaks both
     * callers and stored instances.
     */
    private static final long serialVersionUID = 3312811585339661589L;

    /**
     * name
     */
    public String name;
    /**
     * path
     */
    public String path;

    /**
     * membership peculiar directory name
     */
    public String dir;

    /**
     * GET/SET the picture height, if not calculate ,it's the 0 .
     */
    public int height;
    /**
     * GET/SET  the pictures width,if not calculate,it's the 0 .
     */
    public int width;
    /**
     * GET/SET  the angle the picture need rotation .e.g 90,180,270.
     */
    public int orientation;

    /**
     * Is selected flag
     */
    public boolean isSelected = false;

    /**
     * The membership of the directory the image number .
     */
    public int dirImageNum = 0;

}
