/*
 * UI-thread task for the bridge's show call: it stores the style id, picks the maker URL and its
 * settings from mid, and starts the make if points allow.
 */
package com.android.huqixing.donggui;

final class SubmitFormTask implements Runnable {

    final ZtObjBridge owner;
    private final String zzid;
    private final String mid;

    SubmitFormTask(final ZtObjBridge owner, final String zzid, final String mid) {
        this.owner = owner;
        this.zzid = zzid;
        this.mid = mid;
    }

    @Override
    public final void run() {
        final mainActivity activity = owner.activity;
        activity.zzId = zzid;
        // Each maker has its own address, user agent and way of giving back the picture.
        activity.userAgentMode = 0;
        // Together with the user agent reset above, this stops a previous maker's settings from
        // carrying over.
        activity.useAltSource = false;
        // jq, cz, sb, sbx and s3 pick their URLs; cz and s3 use user agent 1, while sb and sbx use
        // user agent 2 with the alternative source.
        if (mid.equals("jq")) {
            activity.currentUrl = activity.jqUrl;
        } else if (mid.equals("cz")) {
            activity.currentUrl = activity.czUrl;
            activity.userAgentMode = 1;
        } else if (mid.equals("sb")) {
            activity.currentUrl = activity.sbUrl;
            activity.userAgentMode = 2;
            activity.useAltSource = true;
        } else if (mid.equals("sbx")) {
            activity.currentUrl = activity.sbxUrl;
            activity.userAgentMode = 2;
            activity.useAltSource = true;
        } else if (mid.equals("s3")) {
            activity.currentUrl = activity.s3Url;
            activity.userAgentMode = 1;
        } else {
            // Any other mid falls back to mxUrl with the default settings.
            activity.currentUrl = activity.mxUrl;
        }
        // With too few points nothing is started here.
        if (activity.checkPoints()) {
            mainActivity.spendPointsAndMake(activity);
        }
    }

}
