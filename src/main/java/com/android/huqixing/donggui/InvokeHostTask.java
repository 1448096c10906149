package com.android.huqixing.donggui;

final class InvokeHostTask implements Runnable {

    final ZtObjBridge owner;

    InvokeHostTask(final ZtObjBridge owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        mainActivity.showOffers(owner.activity);
    }

}
