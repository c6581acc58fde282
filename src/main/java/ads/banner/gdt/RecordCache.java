/*
 * Keeps a process-wide list of bid records built from ad response text and reports them as
 * analytics events. addRecord does its work on a new thread. It parses a name and a code out of
 * the response, builds an event map and a BidParams, appends the record to the shared list, and
 * sends the map to the registered provider when the remote flag from isEnabled allows it.
 * flushRecords runs 100 ms later on MainHandler and reports each stored record whose bid level
 * matches the request. It then trims the list once it holds more than 500 entries.
 */
package ads.banner.gdt;

import ad.banner.view.AdRequest;
import app.ads.nativeview.BidParams;
import app.asset.crypto.LogUtil;
import app.asset.crypto.MainHandler;
import app.ads.common.core.report.EventReporter;
import app.crypt.strings.StringDecoder;
import app.http.HttpClientManager;
import app.init.lifecycle.SdkManager;
import app.registry.services.ServiceRegistry;

import android.text.TextUtils;

import com.jni.strings.NativeStringDecoder;
import com.payment.RemoteConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RecordCache {

    /**
     * Maps each non-empty source name to itself; addRecord adds a name only the first time it
     * appears.
     */
    public static HashMap<String,String> seenKeys = new HashMap<>();
    /**
     * Shared between addRecord's worker threads and flushRecords' delayed callback, which reads it
     * and trims it.
     */
    private static List<BidParams> records = new ArrayList<>();

    /**
     * Does a blocking synchronous fetch, so it must not run on the main thread; addRecord calls it
     * from its own thread. The code is cut out of the response text in three steps using decoded
     * markers, and "" is returned if any step throws.
     */
    public static String extractCode(String str){
        String code="";
        HttpClientManager ins = HttpClientManager.getInstance();
        Object result = ins.getSync(str);
        String result_detail = result.toString();
        try{
            // If the first marker is absent, indexOf gives -1 and substring throws, so code stays
            // "".
            result_detail = result_detail.substring(result_detail.indexOf(NativeStringDecoder.decodeString(new byte[] {
            }, 126)));
            result_detail = result_detail.substring(0,result_detail.indexOf(StringDecoder.decodeAndDecrypt(new byte[] {
            }, 40)));
            // The +1 skips the marker character itself; if the marker is absent, -1 + 1 gives 0
            // and the whole remaining text is kept.
            result_detail = result_detail.substring(result_detail.indexOf(NativeStringDecoder.decodeString(new byte[] {
            }, 155))+1);
            code = result_detail;
        }catch (Exception e){
            e.printStackTrace();
        }
        return code;
    }

    /**
     * Returns the live list as a raw List, not a copy, which is why flushRecords casts each
     * element to BidParams.
     */
    public static List getRecords(){
        return records;
    }

    /**
     * The 100 ms delay gives addRecord's background thread time to append, but nothing waits for
     * it.
     */
    public static void flushRecords(final AdRequest adRequest){
        MainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // One map is reused for every record, and each record overwrites the same six
                    // keys, so each report carries only the current record's values.
                    HashMap<String,String> map = new HashMap<>();
                    for (int i = 0; i < getRecords().size(); i++){
                        // Null entries are logged together with the map as it was last filled,
                        // then skipped.
                        if (getRecords().get(i)==null){
                            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[] {
                            }, 242), StringDecoder.decodeAndDecrypt(new byte[] {
                            }, 96) + map);
                            continue;
                        }
                        // Only records at the same bid level as this request are reported; the
                        // others stay in the list untouched.
                        if (adRequest.getBidLevel()!=((BidParams) getRecords().get(i)).getBidLevel()){
                            LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[] {
                            }, 242), StringDecoder.decodeAndDecrypt(new byte[] {
                            }, 96) + map);
                            continue;
                        }
                        map.put(NativeStringDecoder.decodeString(new byte[] {
                        }, 46), ((BidParams) getRecords().get(i)).getSourceName());
                        map.put(NativeStringDecoder.decodeString(new byte[] {
                        }, 90), ((BidParams) getRecords().get(i)).getToken());
                        map.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 101), ((BidParams) getRecords().get(i)).getUrl());
                        map.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 183), ((BidParams) getRecords().get(i)).getAdId());
                        map.put(NativeStringDecoder.decodeString(new byte[] {}, 12), ((BidParams) getRecords().get(i)).getPrice());
                        map.put(StringDecoder.decodeAndDecrypt(new byte[] {}, 176) , ((BidParams) getRecords().get(i)).getTitle());
                        LogUtil.logDebugMessage(StringDecoder.decodeAndDecrypt(new byte[] {}, 49), StringDecoder.decodeAndDecrypt(new byte[] {}, 216) + map);
                        EventReporter.report(SdkManager.getInstance().getApplication(), StringDecoder.decodeAndDecrypt(new byte[] {}, 125), map);
                    }
                    LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[] {}, 157), StringDecoder.decodeAndDecrypt(new byte[] {}, 213) + getRecords().size());
                    // With 500 or fewer records, flushing only reports; trimming starts above that
                    // size.
                    if (getRecords().size()<=500){
                        return;
                    }
                    // Removal indexes from the start of the list, where addRecord's earliest
                    // appends sit.
                    for (int i = 0; i <getRecords().size()/3; i++){
                        getRecords().remove(i);
                    }
                    LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[] {}, 242), StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 155) + getRecords().size());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },100L);
    }

    /**
     * str is the response text to parse, and str2 becomes the title. Parsing may fetch over the
     * network, so the whole body runs on a new thread and the method returns at once.
     */
    public static void addRecord(final AdRequest adRequest, final String str, final String str2){
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String,String> map = new HashMap<>();
                BidParams bidParams = new BidParams();
                // With response text, name and code are parsed from it; with null or empty text,
                // the else branch stores blank name and token instead.
                if (!TextUtils.isEmpty(str)) {
                    String sourceName = extractName(str);
                    map.put(NativeStringDecoder.decodeString(new byte[] {
                    }, 116), sourceName);
                    // This call does a network fetch; the token below triggers a second fetch.
                    String code = extractCode(str);
                    map.put(NativeStringDecoder.decodeString(new byte[] {
                    }, 229), code);
                    String type = adRequest.getType();
                    map.put(StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 236), type);
                    map.put(NativeStringDecoder.decodeString(new byte[] {
                    }, 67), StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 65));
                    // The price is turned into a string by concatenation, e.g. a price of 12
                    // becomes "12".
                    String price = adRequest.getPrice() + "";
                    map.put(StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 135), price);
                    String title = str2;
                    map.put(StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 51), title);

                    bidParams.setSourceName(sourceName);
                    bidParams.setToken(extractCode(str));
                    // The url field is filled with the request type, not with a parsed address.
                    bidParams.setUrl(adRequest.getType());
                    bidParams.setAdId(NativeStringDecoder.decodeString(new byte[] {
                    }, 110));
                    bidParams.setPrice(adRequest.getPrice() + "");
                    bidParams.setTitle(str2);
                    bidParams.setBidLevel(adRequest.getBidLevel());
                    // Only the first sighting of a name is stored, so repeat calls leave seenKeys
                    // unchanged.
                    if (!seenKeys.containsKey(sourceName)){
                        seenKeys.put(sourceName, sourceName);
                    }
                } else {
                    // Blank values keep the event's key set the same as in the parsed branch.
                    map.put(StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 75), "");
                    map.put(StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 16), "");
                    String type = adRequest.getType();
                    map.put(StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 184), type);
                    map.put(NativeStringDecoder.decodeString(new byte[] {
                    }, 17), StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 161));
                    String price = adRequest.getPrice() + "";
                    map.put(StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 60), price);
                    String title = str2;
                    map.put(StringDecoder.decodeAndDecrypt(new byte[] {
                    }, 122), title);

                    bidParams.setSourceName("");
                    bidParams.setToken("");
                    bidParams.setUrl(adRequest.getType());
                    bidParams.setAdId(NativeStringDecoder.decodeString(new byte[] {
                    }, 255));
                    bidParams.setPrice(adRequest.getPrice() + "");
                    bidParams.setTitle(str2);
                    bidParams.setBidLevel(adRequest.getBidLevel());
                }
                // Both branches reach this line, so every call appends exactly one record.
                getRecords().add(bidParams);
                // The record is stored whatever the flag says; only the event is gated on the flag
                // and a non-null provider.
                if (isEnabled()&&ServiceRegistry.provider!=null){
                    ServiceRegistry.provider.trackEvent(SdkManager.getInstance().getApplication(), NativeStringDecoder.decodeString(new byte[] {
                    }, 116), map);
                }
            }
        }).start();
    }

    /**
     * Pure string parsing with no fetch. Empty input is logged and returns "", and any parse
     * failure is caught, leaving "".
     */
    public static String extractName(String str){
        if (TextUtils.isEmpty(str)){
            LogUtil.logDebugMessage(NativeStringDecoder.decodeString(new byte[] {}, 49), StringDecoder.decodeAndDecrypt(new byte[] {}, 100));
            return "";
        }
        String name = "";
        try{
            // If this marker is absent, substring(-1) throws and name stays "".
            str = str.substring(str.indexOf(StringDecoder.decodeAndDecrypt(new byte[] {}, 215)));
            // When the text holds this marker, it is first truncated at another marker and the
            // name is taken after a third; otherwise the name is everything after a single marker.
            if (str.contains(StringDecoder.decodeAndDecrypt(new byte[] {}, 3))){
                str = str.substring(0,str.indexOf(NativeStringDecoder.decodeString(new byte[] {}, 169)));
                name = str.substring(str.indexOf(StringDecoder.decodeAndDecrypt(new byte[] {}, 79))+1);
            }else{
                name = str.substring(str.indexOf(StringDecoder.decodeAndDecrypt(new byte[] {}, 94))+1);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return name;
    }

    /**
     * Returns true only when the remote config value is JSON with an integer flag equal to 1.
     */
    public static boolean isEnabled(){
        String nativeValue = RemoteConfig.getNativeValue(NativeStringDecoder.decodeString(new byte[] {}, 23));
        if (!TextUtils.isEmpty(nativeValue)){
            try {
                JSONObject jsonObject = new JSONObject(nativeValue);
                // A missing key means disabled, without logging the flag.
                if (!jsonObject.has(StringDecoder.decodeAndDecrypt(new byte[] {}, 163))){
                    return false;
                }
                int flag = jsonObject.getInt(StringDecoder.decodeAndDecrypt(new byte[] {}, 123));
                LogUtil.logDebugTraced(NativeStringDecoder.decodeString(new byte[] {}, 186), NativeStringDecoder.decodeString(new byte[] {}, 32) + flag);
                return flag == 1;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else{
            // An empty or null config value is logged and treated as disabled.
            LogUtil.logDebugTraced(StringDecoder.decodeAndDecrypt(new byte[] {}, 22), NativeStringDecoder.decodeString(new byte[] {}, 141));
        }
        return false;
    }
}
