package com.android.huqixing.donggui;

final class InvokeHostTask implements Runnable {

    final mainActivity$zt_objActivy owner;

    InvokeHostTask(final mainActivity$zt_objActivy owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        mainActivity.showOffers(owner.activity);
    }

}
