package app.config.strings;

import app.crypt.strings.StringDecoder;
import com.jni.strings.NativeStringDecoder;

// Shared string constants, decoded once when each holder class is initialized.
public final class StringTable {

    public static final class MainStrings {
        public static String cachedKey = NativeStringDecoder.decode(new byte[]{}, 210);
        public static String appContext = NativeStringDecoder.decode(new byte[]{}, 111);
        public static String enabled = StringDecoder.decode(new byte[]{}, 6);
        public static String observerType0 = StringDecoder.decode(new byte[]{}, 105);
        public static String observerType1 = StringDecoder.decode(new byte[]{}, 63);
        public static String channel = NativeStringDecoder.decode(new byte[]{}, 58);
        public static String imageUrl = NativeStringDecoder.decode(new byte[]{}, 58);
        public static String AdRequest = StringDecoder.decode(new byte[]{}, 77);
        public static String cachedValue = NativeStringDecoder.decode(new byte[]{}, 119);
        public static String ChargeStore = NativeStringDecoder.decode(new byte[]{}, 20);
        public static String showTitle = StringDecoder.decode(new byte[]{}, 22);
        public static String instance = StringDecoder.decode(new byte[]{}, 33);

        public static String showAdLocal = NativeStringDecoder.decode(new byte[]{}, 235);
        public static String fullscreen = NativeStringDecoder.decode(new byte[]{}, 130);
        public static String forceShow = StringDecoder.decode(new byte[]{}, 8);
        public static String count1 = NativeStringDecoder.decode(new byte[]{}, 17);
        public static String closeType = StringDecoder.decode(new byte[]{}, 5);
        public static String Md5Util = NativeStringDecoder.decode(new byte[]{}, 91);
        public static String RecordItemBinding = NativeStringDecoder.decode(new byte[]{}, 100);
        public static String entry1 = StringDecoder.decode(new byte[]{}, 45);
        public static String OptionItemBinding = NativeStringDecoder.decode(new byte[]{}, 126);
        public static String count9 = NativeStringDecoder.decode(new byte[]{}, 77);
        public static String FragmentLoadingBinding = StringDecoder.decode(new byte[]{}, 172);
        public static String count10 = StringDecoder.decode(new byte[]{}, 137);
        public static String ParamUtil = StringDecoder.decode(new byte[]{}, 131);
        public static String bottomText = StringDecoder.decode(new byte[]{}, 166);
        public static String topText = NativeStringDecoder.decode(new byte[]{}, 253);
        public static String subText = StringDecoder.decode(new byte[]{}, 230);
        public static String RewardDialogBinding = StringDecoder.decode(new byte[]{}, 7);
        public static String iconPath = StringDecoder.decode(new byte[]{}, 116);
        public static String promoText = NativeStringDecoder.decode(new byte[]{}, 134);
        public static String entry2 = NativeStringDecoder.decode(new byte[]{}, 46);
        public static String promoColor = StringDecoder.decode(new byte[]{}, 169);
        public static String itemArray = StringDecoder.decode(new byte[]{}, 18);
        public static String configLoaded = NativeStringDecoder.decode(new byte[]{}, 177);
        public static String autoPlay = StringDecoder.decode(new byte[]{}, 50);
        public static String headline = NativeStringDecoder.decode(new byte[]{}, 176);
        public static String footnote = NativeStringDecoder.decode(new byte[]{}, 147);
        public static String adEnabled = StringDecoder.decode(new byte[]{}, 67);
        public static String showSubtext = StringDecoder.decode(new byte[]{}, 252);
        public static String overlay = StringDecoder.decode(new byte[]{}, 237);
        public static String locked = StringDecoder.decode(new byte[]{}, 39);

        public static String imageAssetPath = NativeStringDecoder.decode(new byte[]{}, 71);
        public static String linkUrl = NativeStringDecoder.decode(new byte[]{}, 68);
        public static String itemList = StringDecoder.decode(new byte[]{}, 33);
        public static String clickable = StringDecoder.decode(new byte[]{}, 120);
        public static String instance2 = NativeStringDecoder.decode(new byte[]{}, 103);
        public static String entry3 = StringDecoder.decode(new byte[]{}, 212);
        public static String entry4 = NativeStringDecoder.decode(new byte[]{}, 239);
        public static String entry5 = StringDecoder.decode(new byte[]{}, 172);
        public static String entry6 = StringDecoder.decode(new byte[]{}, 50);
        public static String entry7 = NativeStringDecoder.decode(new byte[]{}, 28);
        public static String entry8 = StringDecoder.decode(new byte[]{}, 141);
        public static String entry9 = NativeStringDecoder.decode(new byte[]{}, 101);
        public static String entry10 = StringDecoder.decode(new byte[]{}, 222);
        public static String entry11 = NativeStringDecoder.decode(new byte[]{}, 159);
        public static String entry12 = StringDecoder.decode(new byte[]{}, 56);
        public static String entry13 = StringDecoder.decode(new byte[]{}, 104);
        public static String entry14 = NativeStringDecoder.decode(new byte[]{}, 141);
        public static String entry15 = StringDecoder.decode(new byte[]{}, 24);
        public static String entry16 = NativeStringDecoder.decode(new byte[]{}, 209);
        public static String entry17 = NativeStringDecoder.decode(new byte[]{}, 148);
        public static String entry18 = StringDecoder.decode(new byte[]{}, 106);
        public static String entry19 = StringDecoder.decode(new byte[]{}, 232);
        public static String entry20 = StringDecoder.decode(new byte[]{}, 125);
        public static String entry21 = StringDecoder.decode(new byte[]{}, 223);
        public static String entry22 = StringDecoder.decode(new byte[]{}, 222);
        public static String entry23 = NativeStringDecoder.decode(new byte[]{}, 151);
        public static String entry24 = StringDecoder.decode(new byte[]{}, 186);
        public static String entry25 = NativeStringDecoder.decode(new byte[]{}, 21);
        public static String entry26 = NativeStringDecoder.decode(new byte[]{}, 122);
        public static String entry27 = NativeStringDecoder.decode(new byte[]{}, 53);
        public static String entry28 = NativeStringDecoder.decode(new byte[]{}, 52);
        public static String entry29 = NativeStringDecoder.decode(new byte[]{}, 57);
        public static String entry30 = NativeStringDecoder.decode(new byte[]{}, 23);
        public static String entry31 = StringDecoder.decode(new byte[]{}, 107);
        public static String entry32 = NativeStringDecoder.decode(new byte[]{}, 127);
        public static String entry33 = NativeStringDecoder.decode(new byte[]{}, 120);
        public static String entry34 = StringDecoder.decode(new byte[]{}, 126);
        public static String entry35 = NativeStringDecoder.decode(new byte[]{}, 23);
        public static String entry36 = NativeStringDecoder.decode(new byte[]{}, 178);
        public static String entry37 = StringDecoder.decode(new byte[]{}, 89);
        public static String entry38 = NativeStringDecoder.decode(new byte[]{}, 21);
        public static String entry39 = StringDecoder.decode(new byte[]{}, 235);
        public static String entry40 = StringDecoder.decode(new byte[]{}, 122);
        public static String entry41 = StringDecoder.decode(new byte[]{}, 198);
        public static String entry42 = NativeStringDecoder.decode(new byte[]{}, 214);
        public static String entry43 = StringDecoder.decode(new byte[]{}, 101);
        public static String entry44 = StringDecoder.decode(new byte[]{}, 104);
        public static String entry45 = NativeStringDecoder.decode(new byte[]{}, 227);
        public static String entry46 = StringDecoder.decode(new byte[]{}, 220);
        public static String entry47 = StringDecoder.decode(new byte[]{}, 37);
        public static String entry48 = StringDecoder.decode(new byte[]{}, 227);
        public static String entry49 = StringDecoder.decode(new byte[]{}, 199);
        public static String entry50 = NativeStringDecoder.decode(new byte[]{}, 168);
        public static String entry51 = NativeStringDecoder.decode(new byte[]{}, 119);
        public static String entry52 = NativeStringDecoder.decode(new byte[]{}, 181);
        public static String entry53 = StringDecoder.decode(new byte[]{}, 87);
        public static String entry54 = NativeStringDecoder.decode(new byte[]{}, 96);
        public static String entry55 = StringDecoder.decode(new byte[]{}, 252);
        public static String entry56 = NativeStringDecoder.decode(new byte[]{}, 27);
        public static String entry57 = NativeStringDecoder.decode(new byte[]{}, 78);
        public static String entry58 = NativeStringDecoder.decode(new byte[]{}, 48);
        public static String entry59 = StringDecoder.decode(new byte[]{}, 20);
        public static String entry60 = NativeStringDecoder.decode(new byte[]{}, 237);
        public static String entry61 = NativeStringDecoder.decode(new byte[]{}, 231);
        public static String entry62 = NativeStringDecoder.decode(new byte[]{}, 68);
        public static String entry63 = StringDecoder.decode(new byte[]{}, 0);
        public static String entry64 = StringDecoder.decode(new byte[]{}, 233);
        public static String entry65 = StringDecoder.decode(new byte[]{}, 58);
        public static String entry66 = NativeStringDecoder.decode(new byte[]{}, 234);
        public static String entry67 = StringDecoder.decode(new byte[]{}, 4);
        public static String entry68 = StringDecoder.decode(new byte[]{}, 253);
        public static String entry69 = StringDecoder.decode(new byte[]{}, 0);
        public static String entry70 = NativeStringDecoder.decode(new byte[]{}, 147);
        public static String entry71 = StringDecoder.decode(new byte[]{}, 219);
        public static String entry72 = NativeStringDecoder.decode(new byte[]{}, 96);
        public static String entry73 = NativeStringDecoder.decode(new byte[]{}, 102);
        public static String entry74 = StringDecoder.decode(new byte[]{}, 16);
        public static String entry75 = StringDecoder.decode(new byte[]{}, 39);
        public static String entry76 = StringDecoder.decode(new byte[]{}, 107);
        public static String entry77 = NativeStringDecoder.decode(new byte[]{}, 152);
        public static String entry78 = StringDecoder.decode(new byte[]{}, 85);
        public static String entry79 = StringDecoder.decode(new byte[]{}, 74);
        public static String entry80 = StringDecoder.decode(new byte[]{}, 166);
        public static String lastEntry = NativeStringDecoder.decode(new byte[]{}, 246);
    }

    public static class SecondaryStrings {
        public static String cachedKey = StringDecoder.decode(new byte[]{}, 239);
        public static String appContext = NativeStringDecoder.decode(new byte[]{}, 179);
        public static String enabled = StringDecoder.decode(new byte[]{}, 98);
        public static String observerType0 = StringDecoder.decode(new byte[]{}, 91);
        public static String observerType1 = StringDecoder.decode(new byte[]{}, 172);
        public static String channel = null;
        public static String imageUrl = StringDecoder.decode(new byte[]{}, 183);
        public static String AdRequest = NativeStringDecoder.decode(new byte[]{}, 194);
        public static String cachedValue = NativeStringDecoder.decode(new byte[]{}, 91);
        public static String ChargeStore = StringDecoder.decode(new byte[]{}, 245);
        public static String showTitle = null;
        public static String instance = null;
        public static String showAdLocal = StringDecoder.decode(new byte[]{}, 208);
        public static String fullscreen = NativeStringDecoder.decode(new byte[]{}, 205);
        public static String forceShow = NativeStringDecoder.decode(new byte[]{}, 80);
        public static String count1 = NativeStringDecoder.decode(new byte[]{}, 220);
        public static String closeType = NativeStringDecoder.decode(new byte[]{}, 5);
        public static String Md5Util = StringDecoder.decode(new byte[]{}, 187);
    }

    public static class TertiaryStrings {
        public static String cachedKey = NativeStringDecoder.decode(new byte[]{}, 249);
        public static String appContext = NativeStringDecoder.decode(new byte[]{}, 251);
        public static String enabled = NativeStringDecoder.decode(new byte[]{}, 225);
        public static String observerType0 = NativeStringDecoder.decode(new byte[]{}, 55);
        public static String observerType1 = NativeStringDecoder.decode(new byte[]{}, 216);
        public static String channel = null;
        public static String imageUrl = StringDecoder.decode(new byte[]{}, 252);
        public static String AdRequest = StringDecoder.decode(new byte[]{}, 28);
        public static String cachedValue = NativeStringDecoder.decode(new byte[]{}, 189);
        public static String ChargeStore = NativeStringDecoder.decode(new byte[]{}, 52);
        public static String showTitle = null;
        public static String instance = null;
        public static String showAdLocal = StringDecoder.decode(new byte[]{}, 233);
        public static String fullscreen = StringDecoder.decode(new byte[]{}, 72);
        public static String forceShow = NativeStringDecoder.decode(new byte[]{}, 224);
        public static String count1 = StringDecoder.decode(new byte[]{}, 197);
        public static String closeType = NativeStringDecoder.decode(new byte[]{}, 254);
        public static String Md5Util = NativeStringDecoder.decode(new byte[]{}, 26);
    }

    public static class QuaternaryStrings {
        public static String cachedKey = StringDecoder.decode(new byte[]{}, 254);
        public static String appContext = StringDecoder.decode(new byte[]{}, 74);
        public static String enabled = NativeStringDecoder.decode(new byte[]{}, 173);
        public static String observerType0 = StringDecoder.decode(new byte[]{}, 65);
        public static String observerType1 = NativeStringDecoder.decode(new byte[]{}, 194);
        public static String channel = StringDecoder.decode(new byte[]{}, 204);
        public static String imageUrl = StringDecoder.decode(new byte[]{}, 207);
        public static String AdRequest = StringDecoder.decode(new byte[]{}, 240);
        public static String cachedValue = NativeStringDecoder.decode(new byte[]{}, 188);
        public static String ChargeStore = StringDecoder.decode(new byte[]{}, 145);
    }
}
