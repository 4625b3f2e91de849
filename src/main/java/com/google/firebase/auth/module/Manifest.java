/*
 * Exposes one permission name string as a constant.
 */
package com.google.firebase.auth.module;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.playwithgames.TVP.permission.C2D_MESSAGE";
    }
}
