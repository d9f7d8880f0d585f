package com.melrerex.houstonliving.parser;

public class RxSchedulers {

    /**
     * One instance serves every element type. The raw field makes the generic return unchecked.
     */
    private static h.d_2.c_2 transformer = createTransformer();

    private static <T> h.d_2.c_2<T, T> createTransformer() {
        return observable -> {
            return observable.b(h.r.a_2.d()).a(h.l.c.a_2.b());
        };
    }

    public static <T> h.d_2.c_2<T, T> getTransformer() {
        return transformer;
    }
}
