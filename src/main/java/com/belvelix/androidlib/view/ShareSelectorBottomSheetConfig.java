/*
 * Holds static lists of package and activity names that control how share targets are grouped and
 * tagged. Every check is a substring match with String.contains, so a short entry catches any name
 * that includes it, and a null name throws. The share sheet calls isExcludedPackage and
 * isExcludedActivity to move matching apps into the secondary group. It calls getShareKeys to pick
 * the two tracking strings it passes to its listener.
 */
package com.belvelix.androidlib.view;

public class ShareSelectorBottomSheetConfig {

    /**
     * Entries checked by isMessagingPackage; matching is by substring, so their order does not
     * matter.
     */
    private static final String[] messagingPackages = new String[] {
                "com.facebook.orca",
                "com.tencent.mm",
                "com.twitter.android",
                "com.google.android.apps.messaging",
                "com.android.mms",
                "com.verizon.messaging.vzmsgs",
                "com.samsung.android.messaging",
                "com.p1.chompsms",
                "xyz.klinker.messenger",
                "com.textra",
                "com.handcent.nextsms",
                "com.jb.gosms",
                "com.promessage.message",
                "me.nextplus.smsfreetext.phonecalls",
                "com.whatsapp",
                "com.facebook.mlite",
                "com.smscolorful.formessenger.messages",
                "hoahong.facebook.messenger",
                "messenger.social.chat.apps",
                "com.messaging.textrasms.manager",
                "sk.forbis.messenger",
            "messenger.chat.social.messenger"
    };

    /**
     * Some entries are fragments rather than full package names, such as sms or mail, so they
     * match any package containing them. A match moves the app into the secondary group; it does
     * not remove it.
     */
    private static final String[] excludedPackages = new String[]{
            "com.facebook.katana",
            "com.facebook.orca",
            "com.facebook.mlite",
            "hangouts.phone.Share",
            "com.google.android.talk",
            "com.google.android.apps.fireball",
            "apps.plus",
            "mms.ui.Compose",
            "sms",
            "messaging",
            "whatsapp",
            "com.twitter.android",
            "com.tencent.mm",
            "com.tencent.mobileqqi",
            "com.Slack",
            "com.viber.voip",
            "org.telegram.messenger",
            "jp.naver.line.android",
            "com.skype.raider",
            "com.bbm",
            "kik.android",
            "com.imo.android.imoim",
            "org.thoughtcrime.securesms",
            "com.tencent.mobileqqi",
            "android.gm",
            "com.microsoft.office.outlook",
            "com.fsck.k9",
            "com.ninefolders.hd3",
            "mail",
            "inbox",
            "com.evernote",
            "com.google.android.keep",
            "com.google.android.apps.docs.editors.docs",
            "com.microsoft.office.onenote",
            "com.microsoft.office.word",
            "note",
            "memo",
            "word",
            "clipboard",
            "com.pinterest",
            "com.sonyericsson.extras.liveware.extension.messaging",
            "com.textra",
            "xyz.klinker.messenger"
    };

    /**
     * Matched against the activity class name, so other activities of the same app can stay
     * primary.
     */
    private static final String[] excludedActivities = new String[] {
            "com.google.android.apps.docs.drive.clipboard.SendTextToClipboardActivity"
    };

    /**
     * Returns a two-element array: a prefix naming the share category and a source suffix, which
     * is empty when no source applies. Branches are tested in order and the first match wins. A
     * package that matches none, such as com.example.app, gets soc_shares_ and an empty string.
     */
    public static String[] getShareKeys(String packageName) {
        String[] shareKeys;
        if (packageName.contains("com.twitter.android")) {
            shareKeys = new String[]{"soc_shares_", "_tw"};
        } else if (packageName.contains("com.facebook.katana") || packageName.contains("com.facebook.orca")) {
            shareKeys = new String[]{"soc_shares_", "_fb"};
        } else if (packageName.contains("com.android.mms") || packageName.contains("com.google.android.apps.messaging")) {
            shareKeys = new String[]{"txt_shares_", ""};
        } else if (packageName.contains("com.google.android.gm") || packageName.contains("com.google.android.apps.inbox")) {
            shareKeys = new String[]{"eml_shares_", ""};
        } else {
            shareKeys = new String[]{"soc_shares_", ""};
        }
        return shareKeys;
    }

    public static boolean isMessagingPackage(String packageName) {
        for (String pkg : messagingPackages) {
            if (packageName.contains(pkg)) {
                return true;
            }
        }

        return false;
    }

    public static boolean isExcludedActivity(String activityName) {
        for (String exAct : excludedActivities) {
            if (activityName.contains(exAct)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Returns true on the first entry found in the name; an empty name matches nothing because
     * every entry is non-empty.
     */
    public static boolean isExcludedPackage(String packageName) {
        for (String exPkg : excludedPackages) {
            if (packageName.contains(exPkg)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Lets callers recognise which in-app target was selected through InAppTarget.isTargetKey.
     */
    public enum TargetKey {
        APP_INVITE,
        PCX_SHARE
    }
}
