/*
 * Starts express ad loads for an AdRequest and keeps the returned responses in a SparseArray keyed
 * by request id, which LoadCallback fills and the bidding-failure path reads. Each load builds a
 * fresh native manager for the request's placement and a LoadCallback bound to this loader and
 * that request.
 */
package ad.fullscreen;

import ad.banner.view.AdManager;
import ad.banner.view.AdRequest;

import android.util.SparseArray;

import com.baidu.mobads.sdk.api.BaiduNativeManager;
import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.RequestParameters;
import com.lornerex.ads.BaiduAdapter;

public class ExpressAdLoader extends BiddingHelper {
    
    public String logTag = BaiduAdapter.TAG;
    
    /**
     * Shared by all requests of this loader, so each entry is keyed by request id; a later load
     * with the same id replaces the earlier response.
     */
    public SparseArray<ExpressResponse> responses = new SparseArray();
    
    public static String getLogTag(ExpressAdLoader loader) {
        return loader.logTag;
    }
    
    public void loadAd(AdRequest request) {
        BaiduNativeManager nativeManager = new BaiduNativeManager(AdManager.getInstance().getApplication(), request.getPlacementId());
        RequestParameters parameters = new RequestParameters.Builder()
                .downloadAppConfirmPolicy(3)
                .build();
        
        LoadCallback callback = new LoadCallback(this, request);
        nativeManager.loadExpressAd(parameters, callback);
    }
    
    public void updateCache(AdRequest request) {
        // Bidding requests leave cleanup to handleBiddingFailure, which receives the whole map;
        // other requests drop only their own entry, and removing an id that is not present changes
        // nothing.
        if (request.isBidding()) handleBiddingFailure(responses, request);
        else responses.remove(request.getRequestId());
    }
    
}
