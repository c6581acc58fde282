/*
 * Keeps one process-wide set of banner settings and builds the banner view from them. loadConfig
 * runs once: it reads a configuration asset that may be Base64 encoded twice, stores the root's
 * element children in paramMap, and copies chosen entries into typed fields, keeping defaults for
 * absent keys. createBannerView records the screen size that addAdView and buildCenterParams later
 * need, then reads the fields through getInstance() to lay out an image, text lines, an ad-type
 * icon and a linked label, plus a corner-tap gesture that calls DebugDatabase.openDB. A tap on the
 * icon goes through resolveShareText to showShareDialog, and a tap on the link opens a URL through
 * LinkSpan.
 */
package app.link;

import app.asset.crypto.AndroidUtils;
import app.asset.crypto.AssetCryptoLoader;
import app.asset.crypto.Base642;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;
import ad.banner.view.AdManager;
import androidx.annotation.NonNull;
import android.text.style.ClickableSpan;
import android.text.TextPaint;
import app.init.config.ConfigAccessor;
import app.config2.ConfigManager;
import app.crypt.strings.StringDecoder;
import app.debug.db.DebugDatabase;
import app.init.lifecycle.SdkManager;
import app.message.DimensionUtils;
import app.ui.text.AutoSizeTextView;
import app.ui.text.ViewUtils;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.ArrayMap;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.welbetra.DeviceInfo;
import com.gallaren.treasure.R;
import com.payment.RemoteConfig;
import com.jni.strings.NativeStringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class BannerConfig {
    /**
     * The single shared instance, created on first use by getInstance; every getInstance() call
     * inside this class reads and writes this same object.
     */
    private static BannerConfig instance;
    private String imageAssetPath;
    private String promoText;
    private String channel;
    private String[] itemArray;
    private int closeType;
    private String linkUrl;
    private String imageUrl;
    private String subText;
    /**
     * Set by loadConfig to 1 when the ready entry is absent or differs from a decoded value, and 0
     * only on a case-insensitive match; separate from the ready field that isLoaded reports.
     */
    private int readyFlag;
    private int rowCount;
    private String bottomText;
    private String topText;
    private int sortOrder;
    private int promoColor;
    private String paramString;
    /**
     * Screen size from ViewUtils.getScreenDimensions, refreshed at the start of each
     * createBannerView call. buildCenterParams unboxes these, so they must be set by
     * createBannerView before an icon position is applied.
     */
    private Integer screenWidth;
    private int textColor;
    private Integer screenHeight;
    private boolean clickable;
    public List<String> itemList;
    private String extraText;
    private String iconPath;
    private int delayMillis;
    /**
     * Map of top-level configuration element names to their text, filled by loadConfig. Lookups
     * through getMapValue and isPrivacyShown are skipped below KitKat, while getSettingValue reads
     * it on every version.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private ArrayMap<String, String> paramMap = new ArrayMap<>();
    private boolean adEnabled = false;
    private boolean shouldRefresh = true;
    private boolean showTitle = true;
    private boolean visible = true;
    private boolean ready = false;
    private boolean overlay = false;
    private boolean fullscreen = true;
    private boolean forceShow = false;
    private boolean enabled = true;
    /**
     * Default retry count. loadConfig passes the current value as the fallback, so a value set
     * earlier through setRetryCount survives a configuration without that entry.
     */
    private int retryCount = 1000;
    private boolean showAdLocal = false;
    private boolean textVisible = true;
    /**
     * Set before any reading is tried, so loadConfig runs at most once per process, even when the
     * file can't be read or parsed.
     */
    private boolean configLoaded = false;
    private boolean locked = false;
    private String headline = "";
    private String footnoteText = "";
    private boolean showSubtext = false;
    private boolean autoHide = false;
    private boolean showBorder = false;
    private boolean closable = false;
    private String headerText = "";
    private boolean autoPlay = false;

    private BannerConfig() {}

    /**
     * Places the ad icon, either at a configured point or in the text column. The setting holds
     * two digit-only parts split on a decoded separator, taken as x and y percentages of the
     * screen. For example, parts "50" and "80" give x=50, y=80, and the icon goes into frameLayout
     * with margins from buildCenterParams. Any other value, a parse failure or a null frameLayout
     * appends it to the vertical adLayout instead, centered with a 20dp bottom margin.
     */
    private void addAdView(FrameLayout frameLayout, LinearLayout adLayout, ImageView adImageView, int adWidth, int adHeight) {
        String positionValue = getInstance().getSettingValue(StringDecoder.decode(new byte[]{}, 43));
        int x = 0;
        int y = 0;
        boolean positionFlag = false;

        if (!TextUtils.isEmpty(positionValue)) {
            String[] positionSplit = positionValue.split(StringDecoder.decode(new byte[]{}, 105));
            // TextUtils.isDigitsOnly rejects signs and spaces, so negative values fall back to the
            // column. An empty part passes isDigitsOnly but makes parseInt throw, and so does a
            // digit string too long for an int; both are caught below, leaving positionFlag false.
            if (positionSplit.length == 2 && TextUtils.isDigitsOnly(positionSplit[0]) && TextUtils.isDigitsOnly(positionSplit[1])) {
                try {
                    x = Integer.parseInt(positionSplit[0]);
                    y = Integer.parseInt(positionSplit[1]);
                    positionFlag = true;
                } catch (Exception e) {
                    LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 173), NativeStringDecoder.decode(new byte[]{}, 68) + e);
                }
            }
        }
        if (positionFlag && frameLayout != null) {
            LogUtil.logDebug(NativeStringDecoder.decode(new byte[]{}, 116), StringDecoder.decode(new byte[]{}, 241));
            frameLayout.addView(adImageView, buildCenterParams(x, y, adWidth, adHeight));
        } else {
            LinearLayout.LayoutParams adParams = new LinearLayout.LayoutParams(adWidth, adHeight);
            // The margin is computed from the SdkManager context, not from the view's own context.
            adParams.bottomMargin = DimensionUtils.dipToPx(SdkManager.getInstance().getContext(), 20.0F);
            adParams.gravity = Gravity.CENTER_HORIZONTAL;
            adLayout.addView(adImageView, adParams);
        }
    }

    /**
     * Creates the shared instance on the first call. The constructor is private, so all the state
     * below lives for the whole process and is shared by every caller.
     */
    public static BannerConfig getInstance() {
        if (instance == null) {
            instance = new BannerConfig();
        }
        return instance;
    }

    /** The orientation the app's screens are shown in now, as ActivityInfo names it (landscape 0, portrait 1). */
    public int getOrientation() {
        return SdkManager.getInstance().getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * Turns the tail of linkText into a tappable link colored with the given color. The span runs
     * from 8 characters past the start of the first decoded marker to the end of the text. If the
     * marker is missing, indexOf gives -1 and the span starts at offset 7. LinkMovementMethod must
     * be set or the span never receives taps.
     */
    private void setLinkText(AutoSizeTextView linkTextView, String linkText, String url, int color) {
        SpannableStringBuilder textWithLink = new SpannableStringBuilder();
        textWithLink.append(linkText);
        LinkSpan linkSpan = new LinkSpan(url, color);
        linkTextView.setMovementMethod(LinkMovementMethod.getInstance());
        textWithLink.setSpan(linkSpan, linkText.indexOf(NativeStringDecoder.decode(new byte[]{}, 38)) + 8, linkText.length(), 0);
        linkTextView.setText(textWithLink, TextView.BufferType.SPANNABLE);
    }

    /**
     * Empty or null text keeps the default. Any other text is true only when it equals "true"
     * ignoring case, so "yes" or "1" give false rather than the default.
     */
    private boolean parseBoolean(String value, boolean defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return Boolean.parseBoolean(value);
        }
        return defaultValue;
    }

    public static void openUrl(Activity activity, String url) {
        startViewIntent(activity, url);
    }

    /**
     * Turns percentage coordinates into pixel margins so the view's center lands near (x%, y%),
     * clamped to stay on screen. For the vertical axis with screenHeight 2000 and height 100,
     * heightPercent is 5. Then y=2 (below 5) gives topMargin 0, y=97 (at least 95) gives 1900,
     * flush with the bottom, and y=50 gives (50-2.5)/100*2000 = 950, putting the center at pixel
     * 1000. Needs screenWidth and screenHeight from createBannerView.
     */
    private FrameLayout.LayoutParams buildCenterParams(int x, int y, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        String sizeLog = StringDecoder.decode(new byte[]{}, 32) + width + StringDecoder.decode(new byte[]{}, 85) + height;
        LogUtil.logDebug(StringDecoder.decode(new byte[]{}, 20), sizeLog);
        // x and y are percentages of the screen size
        float heightPercent = (float) (height * 1.0 / screenHeight.intValue() * 100.0);
        float yPercent = y;
        if (yPercent < heightPercent) {
            params.topMargin = 0;
            LogUtil.logDebug(NativeStringDecoder.decode(new byte[]{}, 193), StringDecoder.decode(new byte[]{}, 81));
        } else {
            String topLabel;
            String topTag;
            if (yPercent >= 100.0F - heightPercent) {
                params.topMargin = screenHeight.intValue() - height;
                topLabel = StringDecoder.decode(new byte[]{}, 81) + params.topMargin;
                topTag = NativeStringDecoder.decode(new byte[]{}, 124);
            } else {
                // Subtracting half the view's share puts the view's middle, not its top edge, at
                // the requested percentage.
                params.topMargin = (int) ((yPercent - heightPercent / 2.0F) / 100.0F * screenHeight.intValue());
                topLabel = StringDecoder.decode(new byte[]{}, 71) + params.topMargin;
                topTag = NativeStringDecoder.decode(new byte[]{}, 99);
            }
            LogUtil.logDebug(topTag, topLabel);
        }
        // The horizontal axis repeats the vertical steps with width and screenWidth, giving
        // leftMargin 0, screenWidth - width, or a centered value.
        float widthPercent = (float) (width * 1.0 / screenWidth.intValue() * 100.0);
        float xPercent = x;
        if (xPercent < widthPercent) {
            params.leftMargin = 0;
            LogUtil.logDebug(NativeStringDecoder.decode(new byte[]{}, 218), StringDecoder.decode(new byte[]{}, 23));
        } else {
            String leftLabel;
            String leftTag;
            if (xPercent >= 100.0F - widthPercent) {
                params.leftMargin = screenWidth.intValue() - width;
                leftLabel = StringDecoder.decode(new byte[]{}, 77) + params.leftMargin;
                leftTag = NativeStringDecoder.decode(new byte[]{}, 253);
            } else {
                params.leftMargin = (int) ((xPercent - widthPercent / 2.0F) / 100.0F * screenWidth.intValue());
                leftLabel = NativeStringDecoder.decode(new byte[]{}, 174) + params.leftMargin;
                leftTag = NativeStringDecoder.decode(new byte[]{}, 223);
            }
            LogUtil.logDebug(leftTag, leftLabel);
        }
        return params;
    }

    /**
     * Parses unprefixed hexadecimal through long, then truncates to int, so eight-digit ARGB
     * values above 0x7FFFFFFF still fit. For example, "FF000000" parses to 4278190080 and becomes
     * -16777216, opaque black, which is also loadConfig's default. A "#" prefix or other non-hex
     * text throws NumberFormatException.
     */
    private int parseHexOr(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return (int) Long.parseLong(value, 16);
        }
        return defaultValue;
    }

    /**
     * Builds a single-line auto-sizing label and computes padded text for it without setting that
     * text. The view and the padded string come back together as a Pair, and the caller decides
     * what text the view shows. The label is made visible 100 ms after creation whatever it holds.
     */
    private Pair<AutoSizeTextView, String> createLabel(Context context, String textToDraw, String textTitle, int fontSize) {
        AutoSizeTextView textView = new AutoSizeTextView(context);
        textView.setMaxLines(1);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(context.getResources().getColor(android.R.color.black));
        textView.setmMaxTextSize(DimensionUtils.dipToPx(context, 14.0F));
        textView.setmMinTextSize(DimensionUtils.dipToPx(context, 8.0F));
        textView.setmMargin(DimensionUtils.dipToPx(context, 6.0F));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        textView.postDelayed(new Runnable() {
            @Override
            public void run() {
                textView.setVisibility(View.VISIBLE);
            }
        }, 100L);
        if (!TextUtils.isEmpty(textToDraw)) {
            // letters and digits count as half the width of other characters
            int textLength = textToDraw.length();
            float weight = 0.0F;
            while (--textLength >= 0) {
                char ch = textToDraw.charAt(textLength);
                if (!Character.isDigit(ch) && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
                    weight += 1.0F;
                    continue;
                }
                weight = (float) (weight + 0.5);
            }
            // For example, "AB!" weighs 0.5+0.5+1 = 2, and a 10-character title gives (10-2)/2+1 =
            // 5, so five copies of the decoded padding string go on each side. When the weight
            // already reaches the title length, nothing is added.
            if (textTitle.length() > weight) {
                int padding = (int) ((textTitle.length() - weight) / 2.0F + 1.0F);
                if (padding > 0) {
                    StringBuffer padBuffer = new StringBuffer();
                    for (int i = 0; i < padding; i++) {
                        padBuffer.append(NativeStringDecoder.decode(new byte[]{}, 202));
                    }
                    textToDraw = padBuffer.toString() + textToDraw + padBuffer.toString();
                }
            }
        }
        return new Pair<>(textView, textToDraw);
    }

    /**
     * Builds an Intent with a decoded action and the parsed URL as its data. With a null activity
     * nothing is started, which is how a LinkSpan retry that still finds no activity ends without
     * effect.
     */
    private static void startViewIntent(Activity activity, String url) {
        Uri uri = Uri.parse(url);
        String action = NativeStringDecoder.decode(new byte[]{}, 136);
        Intent intent = new Intent(action, uri);
        intent.setData(Uri.parse(url));
        if (activity != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Returns the stored value only on KitKat or later and only when the key maps to a non-null
     * value, otherwise defaultValue. An element present with empty text therefore returns "" even
     * when the default is something else.
     */
    private String getMapValue(String key, String defaultValue) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getParamMap().containsKey(key) && getParamMap().get(key) != null) {
            return getParamMap().get(key);
        }
        return defaultValue;
    }

    /**
     * Like parseBoolean, but non-numeric text throws NumberFormatException. Inside loadConfig that
     * exception jumps to the catch, so every setting after the failing one is skipped.
     */
    private int parseIntOr(String value, int defaultValue) {
        if (!TextUtils.isEmpty(value)) {
            return Integer.parseInt(value);
        }
        return defaultValue;
    }

    public void setParamString(String paramString) {
        this.paramString = paramString;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setDelayMillis(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public boolean isClosable() {
        return closable;
    }

    public boolean isShowSubtext() {
        return showSubtext;
    }

    public boolean isForceShow() {
        return forceShow;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
    }

    public boolean isTextVisible() {
        return textVisible;
    }

    public int getPromoColorValue() {
        return promoColor;
    }

    public int getDelayMillis() {
        return delayMillis;
    }

    public boolean isAutoHide() {
        return autoHide;
    }

    /**
     * Loads the configuration once. The file named by ConfigAccessor is read through
     * AssetCryptoLoader; if that gives text, it is Base64-decoded twice, and any failure falls
     * back to the raw text. With no text, an empty or specially named file opens a fixed asset
     * unchanged. Any other name is read from assets line by line, joined without line breaks and
     * decoded twice. Any exception in this stage returns and leaves every field at its default.
     */
    public void loadConfig(Context context) {
        if (configLoaded) {
            return;
        }
        configLoaded = true;
        InputStream is;
        try {
            String fileName = ConfigAccessor.getInstance().getString(StringDecoder.decode(new byte[]{}, 211));
            String encryptedConfig = AssetCryptoLoader.readFileContent(context, fileName);
            if (!TextUtils.isEmpty(encryptedConfig)) {
                try {
                    String decrypted = new String(Base642.decode(new String(Base642.decode(encryptedConfig))));
                    is = new ByteArrayInputStream(decrypted.getBytes(NativeStringDecoder.decode(new byte[]{}, 59)));
                } catch (Throwable e) {
                    is = new ByteArrayInputStream(encryptedConfig.getBytes(NativeStringDecoder.decode(new byte[]{}, 199)));
                }
            } else if (TextUtils.isEmpty(fileName) || fileName.equals(NativeStringDecoder.decode(new byte[]{}, 187))) {
                is = context.getAssets().open(StringDecoder.decode(new byte[]{}, 194));
            } else {
                // The lines are joined without separators, which is what the Base64 decode below
                // expects; the reader is closed only after a complete read.
                InputStreamReader inputStreamReader = new InputStreamReader(context.getAssets().open(fileName));
                BufferedReader reader = new BufferedReader(inputStreamReader);
                StringBuffer buffer = new StringBuffer();
                for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                    buffer.append(line);
                }
                reader.close();
                String configData = new String(Base642.decode(new String(Base642.decode(buffer.toString()))));
                LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 18), NativeStringDecoder.decode(new byte[]{}, 14) + configData);
                is = new ByteArrayInputStream(configData.getBytes(NativeStringDecoder.decode(new byte[]{}, 60)));
            }
        } catch (Exception e) {
            return;
        }
        // Only direct element children of the root are read (node type 1 is ELEMENT_NODE). Each
        // tag name maps to its full text content, and a repeated tag overwrites the earlier one.
        // Entity-reference expansion is turned off on the factory.
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setExpandEntityReferences(false);
            Element root = factory.newDocumentBuilder().parse(is).getDocumentElement();
            if (root != null) {
                NodeList children = root.getChildNodes();
                if (children != null) {
                    for (int i = 0; i < children.getLength(); i++) {
                        if (children.item(i).getNodeType() == 1) {
                            getParamMap().put(children.item(i).getNodeName(), children.item(i).getTextContent());
                        }
                    }
                }
                // A device whose OAID equals a decoded value gets forceShow set first. The
                // forceShow setting below uses that as its default, so an explicit entry in the
                // file can still override it.
                if (DeviceInfo.getOaid().equalsIgnoreCase(NativeStringDecoder.decode(new byte[]{}, 151))) {
                    forceShow = true;
                }
                // readyFlag becomes 1 when the entry is absent or differs from the decoded value
                // ignoring case, and 0 only on a match.
                setReady(!getMapValue(StringDecoder.decode(new byte[]{}, 76), "")
                        .equalsIgnoreCase(NativeStringDecoder.decode(new byte[]{}, 223)) ? 1 : 0);
                // Each boolean setter below passes its field's current value as the default, so
                // absent keys keep earlier values. Numeric defaults are 3000 for the delay, 0 for
                // row count and sort order, -1 for close type and promo color, and opaque black
                // for text color; clickable defaults to false. A malformed number throws, and the
                // catch at the end keeps the settings already applied but skips the rest.
                setAdEnabled(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 60), ""), adEnabled));
                setImageUrl(getMapValue(StringDecoder.decode(new byte[]{}, 134), ""));
                setImageAssetPath(getMapValue(NativeStringDecoder.decode(new byte[]{}, 232), ""));
                setLinkUrl(getMapValue(NativeStringDecoder.decode(new byte[]{}, 10), ""));
                setRefreshEnabled(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 154), ""), shouldRefresh));
                setShowTitle(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 250), ""), showTitle));
                setVisible(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 9), ""), visible));
                setLoaded(parseBoolean(getMapValue(NativeStringDecoder.decode(new byte[]{}, 253), ""), ready));
                setOverlay(parseBoolean(getMapValue(NativeStringDecoder.decode(new byte[]{}, 154), ""), overlay));
                setFullscreen(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 14), ""), fullscreen));
                setForceShow(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 173), ""), forceShow));
                setEnabled(parseBoolean(getMapValue(NativeStringDecoder.decode(new byte[]{}, 132), ""), enabled));
                setDelayMillis(parseIntOr(getMapValue(NativeStringDecoder.decode(new byte[]{}, 133), ""), 3000));
                // The fallback is the current retry count, 1000 unless changed earlier, read
                // through getInstance().
                setRetryCount(parseIntOr(getMapValue(StringDecoder.decode(new byte[]{}, 175), ""),
                        getInstance().getRetryCount()));
                setRowCount(parseIntOr(getMapValue(NativeStringDecoder.decode(new byte[]{}, 148), ""), 0));
                setSortOrder(parseIntOr(getMapValue(StringDecoder.decode(new byte[]{}, 246), ""), 0));
                setCloseType(parseIntOr(getMapValue(NativeStringDecoder.decode(new byte[]{}, 30), ""), -1));
                setClickable(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 67), ""), false));
                // Reads the same decoded key as the visible setting above, but with showAdLocal's
                // own default.
                setShowAdLocal(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 9), ""), showAdLocal));
                setTextVisible(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 126), ""), textVisible));
                setTopText(getMapValue(StringDecoder.decode(new byte[]{}, 171), ""));
                setBottomText(getMapValue(NativeStringDecoder.decode(new byte[]{}, 193), ""));
                setParamString(getMapValue(NativeStringDecoder.decode(new byte[]{}, 83), ""));
                setSubText(getMapValue(NativeStringDecoder.decode(new byte[]{}, 136), ""));
                setExtraText(getMapValue(NativeStringDecoder.decode(new byte[]{}, 42), ""));
                setIconPath(getMapValue(StringDecoder.decode(new byte[]{}, 196), ""));
                setPromoText(getMapValue(NativeStringDecoder.decode(new byte[]{}, 167), ""));
                // Text color is hexadecimal without a prefix while promo color below is a decimal
                // integer; see parseHexOr for the conversion.
                setTextColor(parseHexOr(getMapValue(StringDecoder.decode(new byte[]{}, 166), ""), -16777216));
                setPromoColor(parseIntOr(getMapValue(StringDecoder.decode(new byte[]{}, 70), ""), -1));
                setLocked(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 71), ""), locked));
                setShowSubtext(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 54), ""), showSubtext));
                setShowBorder(parseBoolean(getMapValue(NativeStringDecoder.decode(new byte[]{}, 81), ""), showBorder));
                setClosable(parseBoolean(getMapValue(StringDecoder.decode(new byte[]{}, 226), ""), closable));
                setHeadline(getMapValue(StringDecoder.decode(new byte[]{}, 32), ""));
                setFootnote(getMapValue(NativeStringDecoder.decode(new byte[]{}, 104), ""));
                setSplashDelay(parseIntOr(getMapValue(NativeStringDecoder.decode(new byte[]{}, 104), ""), 0));
                setNoticeText(getMapValue(StringDecoder.decode(new byte[]{}, 71), ""));
                setHeaderText(getMapValue(NativeStringDecoder.decode(new byte[]{}, 7), ""));
                setChannel(getMapValue(StringDecoder.decode(new byte[]{}, 199), ""));
                // getMapValue with a "" default never returns null, so this block always runs.
                // With no entry, splitting "" gives a single empty string, so itemList becomes a
                // one-item list and is still passed on to LogUtil.setTags.
                if (getMapValue(NativeStringDecoder.decode(new byte[]{}, 70), "") != null) {
                    String[] listItems = getMapValue(NativeStringDecoder.decode(new byte[]{}, 68), "")
                            .split(NativeStringDecoder.decode(new byte[]{}, 205));
                    if (listItems != null && listItems.length > 0) {
                        List<String> listVal = new ArrayList<>();
                        for (int i = 0; i < listItems.length; i++) {
                            listVal.add(listItems[i]);
                        }
                        setItemList(listVal);
                    }
                }
                // The null default makes this test depend on the key being present. If it is
                // present and the entry read next is non-empty, itemArray is set from splitting
                // that entry; if present but empty, itemArray is left as it was. If the key is
                // absent, itemArray is set to an empty array.
                if (getMapValue(StringDecoder.decode(new byte[]{}, 187), null) != null) {
                    String items = getMapValue(NativeStringDecoder.decode(new byte[]{}, 87), "");
                    if (!TextUtils.isEmpty(items)) {
                        setItemArray(items.split(NativeStringDecoder.decode(new byte[]{}, 250)));
                    }
                } else {
                    setItemArray(new String[]{});
                }
            }
        } catch (Exception e) {
            // an unreadable configuration leaves the defaults in place
        }
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Stores the screen size in screenWidth and screenHeight first, because buildCenterParams
     * reads those fields later through addAdView. The result depends on two checks. With
     * showImage, it is a black full-size FIT_XY ImageView. Otherwise, when isLoaded() is false,
     * the banner layout is inflated and filled. When isLoaded() is true, nothing is built and null
     * is returned, without the touch listener. showExtra only decides whether the ad-type icon may
     * show.
     */
    public View createBannerView(Context context, boolean showImage, boolean showExtra) {
        Pair<Integer, Integer> screenSize = ViewUtils.getScreenDimensions(context);
        screenWidth = screenSize.first;
        screenHeight = screenSize.second;
        String value = StringDecoder.decode(new byte[]{}, 67) + screenWidth
                + StringDecoder.decode(new byte[]{}, 254) + screenHeight;
        LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 149), value);
        View bannerView = null;

        if (showImage) {
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ImageView imageView = new ImageView(context);
            bannerView = imageView;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            imageView.setLayoutParams(params);
            imageView.setBackgroundColor(Color.BLACK);
        } else if (!getInstance().isLoaded()) {
            // Scale type comes from manifest metadata; a value matching none of the three decoded
            // names keeps FIT_XY.
            String scaleType = AndroidUtils.getMetaData(context, StringDecoder.decode(new byte[]{}, 191));
            ImageView.ScaleType imageScaleType = ImageView.ScaleType.FIT_XY;
            if (scaleType.equals(StringDecoder.decode(new byte[]{}, 217))) {
                imageScaleType = ImageView.ScaleType.FIT_CENTER;
            } else if (scaleType.equals(StringDecoder.decode(new byte[]{}, 226))) {
                imageScaleType = ImageView.ScaleType.FIT_XY;
            } else if (scaleType.equals(StringDecoder.decode(new byte[]{}, 229))) {
                imageScaleType = ImageView.ScaleType.CENTER_CROP;
            }

            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            // A layout found under a decoded resource name replaces the built-in one entirely. In
            // that case none of the image, text, icon or id setup below runs; only the touch
            // listener is added.
            int layoutId = resources.getIdentifier(StringDecoder.decode(new byte[]{}, 25),
                    NativeStringDecoder.decode(new byte[]{}, 117), packageName);
            if (layoutId > 0) {
                bannerView = View.inflate(context, layoutId, null);
            } else {
                // Built-in layout: the image view, the text column and the frame for the icon are
                // all looked up by id in this inflated view.
                bannerView = View.inflate(context, R.layout.yzi, null);
                ImageView imageView = (ImageView) bannerView.findViewById(R.id.eko);
                imageView.setScaleType(imageScaleType);
                if (imageScaleType == ImageView.ScaleType.FIT_XY) {
                    imageView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                }
                // An asset image named by the configuration takes priority. Otherwise a bundled
                // drawable is chosen by the short-to-long side ratio from
                // AndroidUtils.divideWithScale. A 1080x1920 screen gives about 0.6 and selects
                // oa0, while screens at 0.8 or above, closer to square, get zfk. A failed asset
                // read is only logged, and the image stays empty.
                if (!TextUtils.isEmpty(getInstance().getImageAssetPath())) {
                    try {
                        InputStream inputStream = context.getAssets().open(getInstance().getImageAssetPath());
                        Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
                        inputStream.close();
                        imageView.setImageBitmap(bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    int screenWidthLocal = context.getResources().getDisplayMetrics().widthPixels;
                    int screenHeightLocal = context.getResources().getDisplayMetrics().heightPixels;
                    String value2 = StringDecoder.decode(new byte[]{}, 180) + screenWidthLocal
                            + NativeStringDecoder.decode(new byte[]{}, 180) + screenHeightLocal;
                    LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 99), value2);
                    double aspectRatio;
                    if (screenWidthLocal < screenHeightLocal) {
                        aspectRatio = AndroidUtils.divideWithScale(screenWidthLocal, screenHeightLocal, 1);
                    } else {
                        aspectRatio = AndroidUtils.divideWithScale(screenHeightLocal, screenWidthLocal, 1);
                    }
                    String value3 = NativeStringDecoder.decode(new byte[]{}, 255) + aspectRatio;
                    LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 77), value3);
                    int imageResId;
                    if (aspectRatio < 0.8) {
                        imageResId = R.drawable.oa0;
                    } else {
                        imageResId = R.drawable.zfk;
                    }
                    if (imageResId > 0) {
                        imageView.setImageResource(imageResId);
                    }
                }
                LinearLayout extraLayout = (LinearLayout) bannerView.findViewById(R.id.x3t);
                int smallMarginDp = DimensionUtils.dipToPx(context, 6.0F);
                int largeMarginDp = DimensionUtils.dipToPx(context, 30.0F);
                int textSizePx;
                // Sizes in sp, larger in landscape, shared by every auto-sized line below and by
                // the link label.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    textSizePx = 14;
                } else {
                    textSizePx = 12;
                }
                // The text column is only filled when showAdLocal is on; otherwise it keeps
                // whatever the inflated layout declares.
                if (getInstance().isShowAdLocal()) {
                    // A promo color value other than -1 is used directly as the bottom margin in
                    // pixels. The loadConfig default of -1 gives a 30dp margin instead.
                    if (getInstance().getPromoColorValue() != -1) {
                        FrameLayout.LayoutParams extraParams = (FrameLayout.LayoutParams) extraLayout.getLayoutParams();
                        extraParams.setMargins(smallMarginDp, 0, smallMarginDp, getInstance().getPromoColorValue());
                        extraLayout.setLayoutParams(extraParams);
                    } else {
                        FrameLayout.LayoutParams extraParams = (FrameLayout.LayoutParams) extraLayout.getLayoutParams();
                        extraParams.setMargins(smallMarginDp, 0, smallMarginDp, largeMarginDp);
                        extraLayout.setLayoutParams(extraParams);
                    }

                    TextView headerString = new TextView(context);
                    headerString.setMaxLines(1);
                    headerString.setGravity(Gravity.CENTER);
                    headerString.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    headerString.setTextColor(context.getResources().getColor(android.R.color.black));
                    headerString.setText(context.getResources().getString(R.string.yzx));
                    headerString.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);

                    AutoSizeTextView headlineTextView = new AutoSizeTextView(context);
                    headlineTextView.setMaxLines(1);
                    headlineTextView.setGravity(Gravity.CENTER);
                    headlineTextView.setTextColor(context.getResources().getColor(android.R.color.black));
                    headlineTextView.setmMaxTextSize(DimensionUtils.dipToPx(context, 14.0F));
                    headlineTextView.setmMinTextSize(DimensionUtils.dipToPx(context, 8.0F));
                    headlineTextView.setmMargin(DimensionUtils.dipToPx(context, 6.0F));
                    // Starts hidden and is checked again 100 ms later. It appears only when it has
                    // text and isTextVisible() is true; subText1 below runs the same check on the
                    // headline's text, not its own.
                    headlineTextView.setVisibility(View.GONE);
                    float textSize = textSizePx;
                    headlineTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    headlineTextView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (headlineTextView.getText().length() > 0 && getInstance().isTextVisible()) {
                                headlineTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 100L);

                    AutoSizeTextView subText1 = new AutoSizeTextView(context);
                    subText1.setMaxLines(1);
                    subText1.setGravity(Gravity.CENTER);
                    subText1.setTextColor(context.getResources().getColor(android.R.color.black));
                    subText1.setmMaxTextSize(DimensionUtils.dipToPx(context, 14.0F));
                    subText1.setmMinTextSize(DimensionUtils.dipToPx(context, 8.0F));
                    subText1.setmMargin(DimensionUtils.dipToPx(context, 6.0F));
                    subText1.setVisibility(View.GONE);
                    subText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    subText1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (headlineTextView.getText().length() > 0 && getInstance().isTextVisible()) {
                                subText1.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 100L);

                    // The remaining lines are made visible 100 ms after creation without any
                    // check. The lines left out of extraLayout below are never attached, so for
                    // them this has no visible effect.
                    AutoSizeTextView propTextView = new AutoSizeTextView(context);
                    propTextView.setMaxLines(1);
                    propTextView.setGravity(Gravity.CENTER);
                    propTextView.setTextColor(context.getResources().getColor(android.R.color.black));
                    propTextView.setmMaxTextSize(DimensionUtils.dipToPx(context, 14.0F));
                    propTextView.setmMinTextSize(DimensionUtils.dipToPx(context, 8.0F));
                    propTextView.setmMargin(DimensionUtils.dipToPx(context, 6.0F));
                    propTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    propTextView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            propTextView.setVisibility(View.VISIBLE);
                        }
                    }, 100L);

                    AutoSizeTextView promoTextView = new AutoSizeTextView(context);
                    promoTextView.setMaxLines(1);
                    promoTextView.setGravity(Gravity.CENTER);
                    promoTextView.setTextColor(context.getResources().getColor(android.R.color.black));
                    promoTextView.setmMaxTextSize(DimensionUtils.dipToPx(context, 14.0F));
                    promoTextView.setmMinTextSize(DimensionUtils.dipToPx(context, 8.0F));
                    promoTextView.setmMargin(DimensionUtils.dipToPx(context, 6.0F));
                    promoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    promoTextView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            promoTextView.setVisibility(View.VISIBLE);
                        }
                    }, 100L);

                    AutoSizeTextView propTextView1 = new AutoSizeTextView(context);
                    propTextView1.setMaxLines(1);
                    propTextView1.setGravity(Gravity.CENTER);
                    propTextView1.setTextColor(context.getResources().getColor(android.R.color.black));
                    propTextView1.setmMaxTextSize(DimensionUtils.dipToPx(context, 14.0F));
                    propTextView1.setmMinTextSize(DimensionUtils.dipToPx(context, 8.0F));
                    propTextView1.setmMargin(DimensionUtils.dipToPx(context, 6.0F));
                    propTextView1.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    propTextView1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            propTextView1.setVisibility(View.VISIBLE);
                        }
                    }, 100L);

                    AutoSizeTextView propTextView2 = new AutoSizeTextView(context);
                    propTextView2.setMaxLines(1);
                    propTextView2.setGravity(Gravity.CENTER);
                    propTextView2.setTextColor(context.getResources().getColor(android.R.color.black));
                    propTextView2.setmMaxTextSize(DimensionUtils.dipToPx(context, 14.0F));
                    propTextView2.setmMinTextSize(DimensionUtils.dipToPx(context, 8.0F));
                    propTextView2.setmMargin(DimensionUtils.dipToPx(context, 6.0F));
                    propTextView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                    propTextView2.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            propTextView2.setVisibility(View.VISIBLE);
                        }
                    }, 100L);

                    // The heading's length is the reference width when padding the four optional
                    // lines below.
                    String heading = context.getResources().getString(R.string.pez);
                    headlineTextView.setText(heading);
                    subText1.setText(R.string.lxf);

                    // each line is padded with spaces to roughly match the heading's width
                    String topBottomText = getInstance().getTopText() + StringDecoder.decode(new byte[]{}, 107)
                            + getInstance().getBottomText();
                    if (!TextUtils.isEmpty(topBottomText)) {
                        // Weighted the same way as in createLabel: letters and digits count 0.5,
                        // everything else 1. Padding is added only when the heading is longer than
                        // that weight.
                        int subTextLen = topBottomText.length();
                        float textWidthOffset = 0.0F;
                        while (--subTextLen >= 0) {
                            char ch = topBottomText.charAt(subTextLen);
                            if (!Character.isDigit(ch) && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
                                textWidthOffset += 1.0F;
                            } else {
                                textWidthOffset = (float) (textWidthOffset + 0.5);
                            }
                        }
                        if (heading.length() > textWidthOffset) {
                            int spaceCount = (int) ((heading.length() - textWidthOffset) / 2.0F + 1.0F);
                            if (spaceCount > 0) {
                                StringBuffer spaces = new StringBuffer();
                                for (int i = 0; i < spaceCount; i++) {
                                    spaces.append(NativeStringDecoder.decode(new byte[]{}, 230));
                                }
                                topBottomText = spaces.toString() + topBottomText + spaces.toString();
                            }
                        }
                        propTextView.setText(topBottomText);
                    }

                    String subText1a = getInstance().getParamString() + StringDecoder.decode(new byte[]{}, 169)
                            + getInstance().getSubText();
                    if (!TextUtils.isEmpty(subText1a)) {
                        int subTextLen = subText1a.length();
                        float textWidthOffset = 0.0F;
                        while (--subTextLen >= 0) {
                            char ch = subText1a.charAt(subTextLen);
                            if (!Character.isDigit(ch) && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
                                textWidthOffset += 1.0F;
                                continue;
                            }
                            textWidthOffset = (float) (textWidthOffset + 0.5);
                        }
                        if (heading.length() > textWidthOffset) {
                            int spaceCount = (int) ((heading.length() - textWidthOffset) / 2.0F + 1.0F);
                            if (spaceCount > 0) {
                                StringBuffer spaces = new StringBuffer();
                                for (int i = 0; i < spaceCount; i++) {
                                    spaces.append(StringDecoder.decode(new byte[]{}, 104));
                                }
                                subText1a = spaces.toString() + subText1a + spaces.toString();
                            }
                        }
                        promoTextView.setText(subText1a);
                    }

                    String subText2 = getInstance().getIconPath();
                    if (!TextUtils.isEmpty(subText2)) {
                        int subTextLen = subText2.length();
                        float textWidthOffset = 0.0F;
                        while (--subTextLen >= 0) {
                            char ch = subText2.charAt(subTextLen);
                            if (!Character.isDigit(ch) && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
                                textWidthOffset += 1.0F;
                                continue;
                            }
                            textWidthOffset = (float) (textWidthOffset + 0.5);
                        }
                        if (heading.length() > textWidthOffset) {
                            int spaceCount = (int) ((heading.length() - textWidthOffset) / 2.0F + 1.0F);
                            // Same padding rule, with the computed space count also logged for
                            // this line and for the extra text below.
                            String msg = StringDecoder.decode(new byte[]{}, 106) + spaceCount;
                            LogUtil.logDebugTraced(StringDecoder.decode(new byte[]{}, 12), msg);
                            if (spaceCount > 0) {
                                StringBuffer spaces = new StringBuffer();
                                for (int i = 0; i < spaceCount; i++) {
                                    spaces.append(StringDecoder.decode(new byte[]{}, 83));
                                }
                                subText2 = spaces.toString() + subText2 + spaces.toString();
                            }
                        }
                        propTextView1.setText(subText2);
                    }

                    String subText3 = getInstance().getExtraText();
                    if (!TextUtils.isEmpty(subText3)) {
                        int subTextLen = subText3.length();
                        float textWidthOffset = 0.0F;
                        while (--subTextLen >= 0) {
                            char ch = subText3.charAt(subTextLen);
                            if (!Character.isDigit(ch) && (ch < 'A' || ch > 'Z') && (ch < 'a' || ch > 'z')) {
                                textWidthOffset += 1.0F;
                                continue;
                            }
                            textWidthOffset = (float) (textWidthOffset + 0.5);
                        }
                        if (heading.length() > textWidthOffset) {
                            int spaceCount = (int) ((heading.length() - textWidthOffset) / 2.0F + 1.0F);
                            String msg = StringDecoder.decode(new byte[]{}, 214) + spaceCount;
                            LogUtil.logDebugTraced(StringDecoder.decode(new byte[]{}, 37), msg);
                            if (spaceCount > 0) {
                                StringBuffer spaces = new StringBuffer();
                                for (int i = 0; i < spaceCount; i++) {
                                    spaces.append(StringDecoder.decode(new byte[]{}, 92));
                                }
                                subText3 = spaces.toString() + subText3 + spaces.toString();
                            }
                        }
                        propTextView2.setText(subText3);
                    }

                    // One configured color, opaque black by default, replaces the black set on
                    // every view above, including the link label.
                    int headlineTextColor = getInstance().getTextColorValue();
                    Pair<AutoSizeTextView, String> labelPair;
                    // The link label exists only when promo text is set. It shows a decoded prefix
                    // plus the promo text without the padding createLabel computed, and its span
                    // opens a decoded URL in the same color.
                    if (!TextUtils.isEmpty(getPromoText())) {
                        String subText4 = StringDecoder.decode(new byte[]{}, 156) + getPromoText();
                        labelPair = createLabel(context, subText4, heading, textSizePx);
                        labelPair.first.setTextColor(headlineTextColor);
                        setLinkText(labelPair.first, subText4, NativeStringDecoder.decode(new byte[]{}, 88), headlineTextColor);
                    } else {
                        labelPair = null;
                    }

                    headerString.setTextColor(headlineTextColor);
                    headlineTextView.setTextColor(headlineTextColor);
                    subText1.setTextColor(headlineTextColor);
                    propTextView.setTextColor(headlineTextColor);
                    promoTextView.setTextColor(headlineTextColor);
                    propTextView1.setTextColor(headlineTextColor);
                    propTextView2.setTextColor(headlineTextColor);
                    // Header, headline and subtitle share one visibility decided now, using the
                    // same test the 100 ms checks repeat.
                    int visibility;
                    if (headlineTextView.getText().length() > 0 && getInstance().isTextVisible()) {
                        visibility = View.VISIBLE;
                    } else {
                        visibility = View.GONE;
                    }
                    headerString.setVisibility(visibility);
                    headlineTextView.setVisibility(visibility);
                    subText1.setVisibility(visibility);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // Removes any children declared in the inflated layout, so the column holds
                    // only the views added below, in that order. addAdView runs first, so when the
                    // icon falls back to this column it sits above the text.
                    extraLayout.removeAllViews();

                    // getAdType values 1, 2 and 3 each pick an icon, and any other value hides it.
                    // The click handler keeps this value and compares it with a fresh getAdType
                    // inside resolveShareText.
                    int adType = getInstance().getAdType();
                    ImageView adIconView = new ImageView(context);
                    switch (adType) {
                        case 1:
                            adIconView.setVisibility(View.VISIBLE);
                            adIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.sxp));
                            break;
                        case 2:
                            adIconView.setVisibility(View.VISIBLE);
                            adIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.lla));
                            break;
                        case 3:
                            adIconView.setVisibility(View.VISIBLE);
                            adIconView.setImageDrawable(context.getResources().getDrawable(R.drawable.mjf));
                            break;
                        default:
                            adIconView.setVisibility(View.GONE);
                            break;
                    }
                    // Even a recognized type stays hidden when the caller asked for no extra icon;
                    // the click listener is still attached.
                    if (!showExtra) {
                        adIconView.setVisibility(View.GONE);
                    }
                    adIconView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String shareUrl = resolveShareText(context, adType);
                            if (!TextUtils.isEmpty(shareUrl)) {
                                showShareDialog(context, shareUrl);
                            }
                        }
                    });
                    // The icon is 40dp by 50dp whether it lands in the frame or in the column.
                    int iconWidthDp = DimensionUtils.dipToPx(context, 40.0F);
                    int iconHeightDp = DimensionUtils.dipToPx(context, 50.0F);
                    LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(iconWidthDp, iconHeightDp);
                    iconParams.bottomMargin = DimensionUtils.dipToPx(context, 20.0F);
                    iconParams.gravity = Gravity.CENTER_HORIZONTAL;
                    FrameLayout frameLayout = (FrameLayout) bannerView.findViewById(R.id.z3j);

                    addAdView(frameLayout, extraLayout, adIconView, iconWidthDp, iconHeightDp);
                    extraLayout.addView(headerString, layoutParams);
                    extraLayout.addView(headlineTextView, layoutParams);
                    extraLayout.addView(subText1, layoutParams);
                    // Each optional line is attached only when its source text is set. With both
                    // top and bottom text empty, propTextView is hidden instead.
                    if (TextUtils.isEmpty(getInstance().getTopText()) && TextUtils.isEmpty(getInstance().getBottomText())) {
                        propTextView.setVisibility(View.GONE);
                    } else {
                        LogUtil.logDebugTraced(NativeStringDecoder.decode(new byte[]{}, 74), StringDecoder.decode(new byte[]{}, 4));
                        extraLayout.addView(propTextView, layoutParams);
                    }
                    if (TextUtils.isEmpty(getInstance().getParamString()) && TextUtils.isEmpty(getInstance().getSubText())) {
                        promoTextView.setVisibility(View.GONE);
                    } else {
                        extraLayout.addView(promoTextView, layoutParams);
                    }
                    if (!TextUtils.isEmpty(getInstance().getIconPath())) {
                        extraLayout.addView(propTextView1, layoutParams);
                    } else {
                        propTextView1.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(getInstance().getPromoText())) {
                        if (labelPair != null) {
                            extraLayout.addView(labelPair.first, layoutParams);
                        }
                    } else if (labelPair != null) {
                        labelPair.first.setVisibility(View.GONE);
                    }
                    if (!TextUtils.isEmpty(getInstance().getExtraText())) {
                        extraLayout.addView(propTextView2, layoutParams);
                    } else {
                        propTextView2.setVisibility(View.GONE);
                    }
                }

                // Shows a decoded prefix followed by the stored device identifier from DeviceInfo
                // in the id view.
                String processId = StringDecoder.decode(new byte[]{}, 92) + DeviceInfo.getOrCreateStoredId();
                TextView idTextView = (TextView) bannerView.findViewById(R.id.c86);
                if (!TextUtils.isEmpty(processId)) {
                    idTextView.setText(processId);
                    idTextView.setVisibility(View.VISIBLE);
                } else {
                    idTextView.setVisibility(View.GONE);
                }
            }
        }
        if (bannerView != null) {
            // three taps in the top-left corner open the debug database
            bannerView.setOnTouchListener(new View.OnTouchListener() {
                // Counts corner taps for this view only; each built view gets its own counter.
                public int clickCount = 0;

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                        float motionX = motionEvent.getX();
                        float motionY = motionEvent.getY();
                        String countLog = StringDecoder.decode(new byte[]{}, 128) + clickCount;
                        LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 5), countLog);
                        // Only ACTION_DOWN events inside the 200x200 pixel corner reach the
                        // increment, because of the short-circuit. After the third corner tap the
                        // counter jumps to -1000, so opening it again takes another 1003 corner
                        // taps. A failure in DebugDatabase.openDB is printed and the stored
                        // counter is still logged.
                        if (motionX < 200.0F && motionY < 200.0F && ++clickCount >= 3) {
                            clickCount = -1000;
                            try {
                                DebugDatabase.openDB(SdkManager.getInstance().getContext());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            String debugTag = StringDecoder.decode(new byte[]{}, 9) + DeviceInfo.getStoredCounter();
                            LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 124), debugTag);
                        }
                    }
                    // Returning true marks every event handled for this view, not only the corner
                    // taps.
                    return true;
                }
            });
        }
        return bannerView;
    }

    public void setPromoText(String promoText) {
        this.promoText = promoText;
    }

    /**
     * True on KitKat or later when the key exists with a non-null value, the same test getMapValue
     * uses.
     */
    public boolean isPrivacyShown(String paramName) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && getParamMap().containsKey(paramName)
                && getParamMap().get(paramName) != null;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    /**
     * Also passes the list to LogUtil.setTags, so every loadConfig run updates the logging tags.
     */
    public void setItemList(List<String> itemList) {
        this.itemList = itemList;
        LogUtil.setTags(itemList);
    }

    public String getSubText() {
        return subText;
    }

    public void setSplashDelay(int splashDelay) {}

    /**
     * Share text used when the remote value is empty, taken from ConfigManager's tag.
     */
    public String getDefaultShareUrl() {
        return ConfigManager.obtain().getTag();
    }

    /**
     * Does nothing unless enabled is set. It then sets FLAG_FULLSCREEN, applies the cutout mode
     * only when fullscreen is also set, and always hides the system bars.
     */
    public void applyFullscreen(Activity activity) {
        if (getInstance().isEnabled()) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (getInstance().isFullscreen()) {
                applyCutoutMode(activity);
            }
            hideSystemUi(activity);
        }
    }

    public String getImageAssetPath() {
        return imageAssetPath;
    }

    public String getChannel() {
        return channel;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * Same as the three-argument form, with the ad-type icon allowed.
     */
    public View createBannerView(Context context, boolean showImage) {
        return createBannerView(context, showImage, true);
    }

    /**
     * Reports the ready field set through setLoaded; when true, createBannerView builds nothing
     * unless showImage is passed.
     */
    public boolean isLoaded() {
        return ready;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setLoaded(boolean ready) {
        this.ready = ready;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public void setPromoColor(int promoColor) {
        this.promoColor = promoColor;
    }

    public String getFootnote() {
        return footnoteText;
    }

    public int getReadyFlag() {
        return readyFlag;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    public String getBottomText() {
        return bottomText;
    }

    public void setAutoHide(boolean autoHide) {
        this.autoHide = autoHide;
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }

    public ArrayMap<String, String> getParamMap() {
        return paramMap;
    }

    public void setExtraText(String extraText) {
        this.extraText = extraText;
    }

    public boolean isRefreshEnabled() {
        return shouldRefresh;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getCloseType() {
        return closeType;
    }

    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
    }

    public String getPromoText() {
        return promoText;
    }

    public String[] getItemArray() {
        return itemArray;
    }

    public String getTopText() {
        return topText;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public String getIconPath() {
        return iconPath;
    }

    public int getTextColorValue() {
        return textColor;
    }

    public void setParamMap(ArrayMap<String, String> paramMap) {
        this.paramMap = paramMap;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getParamString() {
        return paramString;
    }

    public void setForceShow(boolean forceShow) {
        this.forceShow = forceShow;
    }

    public void setRefreshEnabled(boolean shouldRefresh) {
        this.shouldRefresh = shouldRefresh;
    }

    public String getHeaderText() {
        return headerText;
    }

    /**
     * Unlike getMapValue, there is no version check. A missing key or a null map gives "", but a
     * key stored with a null value returns null.
     */
    public String getSettingValue(String key) {
        ArrayMap<String, String> map = paramMap;
        if (map != null && map.containsKey(key)) {
            return paramMap.get(key);
        }
        return "";
    }

    public boolean isShowAdLocal() {
        return showAdLocal;
    }

    public boolean isClickable() {
        return clickable;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public List<String> getItemList() {
        return itemList;
    }

    public void setReady(int readyFlag) {
        this.readyFlag = readyFlag;
    }

    public int getRowCount() {
        return rowCount;
    }

    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setFootnote(String footnote) {
        this.footnoteText = footnote;
    }

    public void setShowAdLocal(boolean showAdLocal) {
        this.showAdLocal = showAdLocal;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getExtraText() {
        return extraText;
    }

    public boolean isShowBorder() {
        return showBorder;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public void setShowSubtext(boolean showSubtext) {
        this.showSubtext = showSubtext;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setItemArray(String[] itemArray) {
        this.itemArray = itemArray;
    }

    public boolean isVisible() {
        return visible;
    }

    public String getHeadline() {
        return headline;
    }

    /**
     * On KitKat and later, lays the content out behind the bars and hides status and navigation
     * bars in sticky immersive mode; earlier versions are left unchanged.
     */
    public void hideSystemUi(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
    }

    public void setNoticeText(String noticeText) {}

    public void setClosable(boolean closable) {
        this.closable = closable;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * Chooses the text for the share dialog. When the clicked type isn't 2, or equals the current
     * getAdType, the remote value is used. If that is empty, ConfigManager's tag is used, and for
     * type 2 the string jkb if both are empty. When type 2 was clicked but getAdType now reports
     * another type, jkb is used directly. For example, clicking type 1 with an empty remote value
     * and tag returns empty text, and the caller shows no dialog.
     */
    public String resolveShareText(Context context, int adType) {
        int localAdType = getInstance().getAdType();
        String typeLog = StringDecoder.decode(new byte[]{}, 195) + adType
                + StringDecoder.decode(new byte[]{}, 156) + localAdType;
        LogUtil.logDebugTraced(StringDecoder.decode(new byte[]{}, 7), typeLog);
        String shareUrl;
        if (adType != 2 || localAdType == adType) {
            shareUrl = RemoteConfig.getNativeValue(StringDecoder.decode(new byte[]{}, 108));
            String remoteLog = NativeStringDecoder.decode(new byte[]{}, 118) + shareUrl;
            LogUtil.logDebugTraced(NativeStringDecoder.decode(new byte[]{}, 124), remoteLog);
            if (TextUtils.isEmpty(shareUrl)) {
                shareUrl = getInstance().getDefaultShareUrl();
            }
            String paramLog = StringDecoder.decode(new byte[]{}, 20) + shareUrl;
            LogUtil.logDebugTraced(NativeStringDecoder.decode(new byte[]{}, 123), paramLog);
            if (adType == 2 && TextUtils.isEmpty(shareUrl)) {
                shareUrl = context.getResources().getString(R.string.jkb);
            }
        } else {
            shareUrl = context.getResources().getString(R.string.jkb);
        }
        String resultLog = NativeStringDecoder.decode(new byte[]{}, 68) + shareUrl;
        LogUtil.logDebugTraced(NativeStringDecoder.decode(new byte[]{}, 68), resultLog);
        return shareUrl;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    /**
     * Shows a dialog that the back key and outside taps can't close, so only the close view
     * dismisses it. shareUrl is laid out by ViewUtils.setMultilineText, and the width is set to
     * 80% of the screen after show().
     */
    public void showShareDialog(Context context, String shareUrl) {
        LogUtil.logDebug(NativeStringDecoder.decode(new byte[]{}, 29), NativeStringDecoder.decode(new byte[]{}, 86));
        Dialog shareDialog = new Dialog(context, R.style.m27);
        View shareView = LayoutInflater.from(context).inflate(R.layout.iks, null);
        ((TextView) shareView.findViewById(R.id.ymg)).setText(context.getResources().getString(R.string.mm9));
        ViewUtils.setMultilineText(shareUrl, (LinearLayout) shareView.findViewById(R.id.ndh));
        ((TextView) shareView.findViewById(R.id.hl8)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The alpha animation is started, and the dismiss runs right away without waiting
                // for it to finish.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0.0F, 1.0F, 300.0F);
                objectAnimator.start();
                shareDialog.dismiss();
            }
        });
        shareDialog.setContentView(shareView);
        shareDialog.setCancelable(false);
        shareDialog.setCanceledOnTouchOutside(false);
        shareDialog.show();
        Window window = shareDialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    /**
     * On Android P and later, when the short-to-long side ratio is under 0.8, the window may draw
     * into the short-edge cutout. For example, 1080x2340 gives about 0.5 and qualifies, while a
     * 1600x1800 screen near 0.9 keeps the default mode.
     */
    public void applyCutoutMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
            int screenHeight = activity.getResources().getDisplayMetrics().heightPixels;
            String value = NativeStringDecoder.decode(new byte[]{}, 33) + screenWidth
                    + NativeStringDecoder.decode(new byte[]{}, 30) + screenHeight;
            LogUtil.logDebugMessage(NativeStringDecoder.decode(new byte[]{}, 154), value);
            double shortSide;
            double longSide;
            if (screenWidth < screenHeight) {
                shortSide = screenWidth;
                longSide = screenHeight;
            } else {
                shortSide = screenHeight;
                longSide = screenWidth;
            }
            double aspectRatio = AndroidUtils.divideWithScale(shortSide, longSide, 1);
            String value2 = StringDecoder.decode(new byte[]{}, 188) + aspectRatio;
            LogUtil.logDebugMessage(StringDecoder.decode(new byte[]{}, 0), value2);
            if (aspectRatio < 0.8) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                activity.getWindow().setAttributes(params);
            }
        }
    }

    public void setImageAssetPath(String imageAssetPath) {
        this.imageAssetPath = imageAssetPath;
    }

    public boolean isOverlay() {
        return overlay;
    }

    /**
     * Read again on every call, so the value can change between building the view and a later
     * click. A non-empty remote value must be an integer or parseInt throws; empty falls back to
     * ConfigManager's mode.
     */
    public int getAdType() {
        String adType = RemoteConfig.getNativeValue(StringDecoder.decode(new byte[]{}, 81));
        return TextUtils.isEmpty(adType)
                ? ConfigManager.obtain().getMode()
                : Integer.parseInt(adType);
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAdEnabled(boolean adEnabled) {
        this.adEnabled = adEnabled;
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }

    /**
     * Tappable span that opens its URL and draws underlined in the given color. It looks up the
     * activity from AdManager at tap time. If there is none, it retries once after 500 ms through
     * MainHandler, and if there is still none, startViewIntent starts nothing.
     */
    private class LinkSpan extends ClickableSpan {
        private final String text;
        private final int color;

        private LinkSpan(String text, int color) {
            this.text = text;
            this.color = color;
        }

        /**
         * Reads the activity again when it runs instead of keeping one from the first attempt.
         */
        private class DelayedOpen implements Runnable {
            private final LinkSpan span;

            private DelayedOpen(LinkSpan span) {
                this.span = span;
            }

            @Override
            public void run() {
                openUrl(AdManager.getInstance().getActivity(), span.text);
            }
        }

        @Override
        public void onClick(View widget) {
            Activity activity = AdManager.getInstance().getActivity();
            String str = app.crypt.strings.codec.impl.StringDecoder.decodeAndDecrypt(new byte[]{}, 64) + text + app.crypt.strings.codec.impl.StringDecoder.decodeAndDecrypt(new byte[]{}, 165) + activity;
            LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[]{}, 31), str);

            if (activity != null) {
                openUrl(activity, text);
            } else {
                // No activity yet: retry once after a short delay
                MainHandler.postDelayed(new DelayedOpen(this), 500L);
            }
        }

        /**
         * Color and underline are applied after the default link styling, so they replace the
         * theme's link color.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setColor(color);
            ds.setUnderlineText(true);
        }
    }
}
