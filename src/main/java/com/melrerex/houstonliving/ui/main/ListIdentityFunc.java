/*
 * Returns the given address list unchanged, as one shared instance, so flatMapIterable can emit
 * each address of a list separately.
 */
package com.melrerex.houstonliving.ui.main;

import com.melrerex.houstonliving.datamanager.model.UserAddress;

import rx.functions.Func1;

import java.util.List;

public final class ListIdentityFunc implements Func1<List<UserAddress>, List<UserAddress>> {
    public static final ListIdentityFunc INSTANCE = new ListIdentityFunc();

    private ListIdentityFunc() {
    }

    @Override
    public final List<UserAddress> call(List<UserAddress> list) {
        return list;
    }
}
