/*
 * Declares the package's custom permission name as a constant for use in code.
 */
package com.norrivik.ToyDefense2xmas;

public final class Manifest { 
    public static final class permission { 
        public static final String C2D_MESSAGE="com.norrivik.ToyDefense2xmas.permission.C2D_MESSAGE"; 
    } 
}
