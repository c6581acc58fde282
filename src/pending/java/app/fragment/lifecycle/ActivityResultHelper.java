/*
 * Starts an activity for a result through a headless fragment and routes the result back to a
 * listener. startActivityForResult takes a fresh id, stores the listener and a weak activity
 * reference under it, then adds a fragment host to the activity. When the fragment is created it
 * launches the stored intent. When the result arrives it looks the id up, calls the listener,
 * removes the entry and detaches itself. The id survives fragment re-creation through the
 * saved-state bundle, which is how the result finds its listener again.
 */
package app.fragment.lifecycle;

import app.crypt.strings.codec.StringDecoder;
import app.navigation.core.util.Log2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Pair;
import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.fragment.app.FragmentActivity;

import com.jni.strings.NativeStringDecoder;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ActivityResultHelper
{
    /**
     * Source of entry ids; incrementAndGet makes the first id 1, so 0 never names an entry.
     */
    public static final AtomicInteger requestCounter = new AtomicInteger(0);
    /**
     * Pending listeners keyed by entry id, shared by all hosts; the activity is held weakly so an
     * entry does not keep it alive.
     */
    public static final SparseArray<Pair<WeakReference<Activity>, ResultListener.ResultAdapter>> pendingRequests = new SparseArray<>();
    /**
     * Entry id of this helper, not the request code the caller passed in.
     */
    public int requestCode;
    public final ResultHost host;
    
    public ActivityResultHelper(final ResultHost resultHost) {
        this.host = resultHost;
    }
    
    /**
     * Example: on the first call the counter goes from 0 to 1, the entry is stored under key 1,
     * the host's helper gets requestCode 1, and the caller's requestCode travels unchanged to the
     * platform launch.
     */
    public static void startActivityForResult(@NonNull final Activity activity, @NonNull final Intent intent, final int requestCode, final ResultListener.ResultAdapter resultListener) {
        final int incrementAndGet = ActivityResultHelper.requestCounter.incrementAndGet();
        ActivityResultHelper.pendingRequests.put(incrementAndGet, new Pair<>(new WeakReference<>(activity), resultListener));
        ResultHost resultHost;
        // A FragmentActivity gets the androidx host because SupportResultFragment.launch casts to
        // it to reach the support FragmentManager.
        if (activity instanceof FragmentActivity) {
            resultHost = new SupportResultFragment();
        }
        else {
            resultHost = new FrameworkResultFragment();
        }
        Log2.getInstance().log(StringDecoder.decodeAndDecrypt(new byte[]{}, 111), incrementAndGet, resultHost instanceof SupportResultFragment);
        // Set before launch so that saveInstanceState stores the right id if the fragment is saved
        // before the result arrives.
        resultHost.getHelper().requestCode = incrementAndGet;
        resultHost.launch(activity, intent, requestCode);
    }
    
    public final void release() {
    }
    
    /**
     * n is the result code; the platform request code is not passed to the listener.
     */
    public final void onResult(final Activity activity, final int n, final Intent intent) {
        final SparseArray<Pair<WeakReference<Activity>, ResultListener.ResultAdapter>> pendingRequests = ActivityResultHelper.pendingRequests;
        final Pair pair = (Pair)pendingRequests.get(this.requestCode);
        if (pair != null) {
            final ResultListener.ResultAdapter second = (ResultListener.ResultAdapter)pair.second;
            if (second != null) {
                Log2.getInstance().log(NativeStringDecoder.decodeString(new byte[]{}, 121));
                second.onActivityResult(n, intent);
            }
        }
        // The listener has already run by this point; this only warns when the entry is missing or
        // the weak reference no longer points at the activity delivering the result.
        if (pair == null || pair.first == null || ((WeakReference)pair.first).get() != activity) {
            Log2.getInstance().warn(StringDecoder.decodeAndDecrypt(new byte[]{}, 79));
        }
        Log2.getInstance().log(StringDecoder.decodeAndDecrypt(new byte[]{}, 129), this.requestCode);
        // Each id is used once: the entry is dropped and the host fragment removed after any
        // result.
        pendingRequests.remove(this.requestCode);
        this.host.remove();
    }
    
    /**
     * Called from the host's onCreate; a non-null bundle means re-creation, so the saved id
     * replaces the default 0.
     */
    public void restoreState(@Nullable final Bundle bundle) {
        if (bundle != null) {
            this.requestCode = bundle.getInt(StringDecoder.decodeAndDecrypt(new byte[]{}, 21));
        }
        // A host rebuilt by the system has no pendingIntent, since it is not saved, so this
        // launches only on the first creation.
        this.host.startActivity();
    }
    
    /**
     * Stores only the id; the listener lives in the static map, not in the bundle.
     */
    public final void saveInstanceState(final Bundle bundle) {
        bundle.putInt(NativeStringDecoder.decodeString(new byte[]{}, 220), this.requestCode);
    }
    
    static {
        StringDecoder.decodeAndDecrypt(new byte[]{}, 23);
        StringDecoder.decodeAndDecrypt(new byte[]{}, 186);
    }
    
    /**
     * Host for plain activities, attached through the platform FragmentManager.
     */
    public static class FrameworkResultFragment extends Fragment implements ResultHost
    {
        public final ActivityResultHelper helper;
        /**
         * Held in memory only and read by startActivity from onCreate.
         */
        public Intent pendingIntent;
        public int pendingRequestCode;
        
        public FrameworkResultFragment() {
            this.helper = new ActivityResultHelper((ResultHost)this);
        }
        
        @Override
        public ActivityResultHelper getHelper() {
            return this.helper;
        }
        
        @Override
        public void launch(final Activity activity, final Intent pendingIntent, final int pendingRequestCode) {
            // Stored before the add because commit runs later, and onCreate then reads these
            // fields.
            this.pendingIntent = pendingIntent;
            this.pendingRequestCode = pendingRequestCode;
            final FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction()
                    .add((Fragment)this, StringDecoder.decodeAndDecrypt(new byte[]{}, 95))
                    .commit();
        }
        
        @Override
        public void onActivityResult(final int n, final int n2, final Intent intent) {
            super.onActivityResult(n, n2, intent);
            // Forwards the result code n2; the fragment's own request code n is dropped.
            this.helper.onResult(this.getActivity(), n2, intent);
        }
        
        @Override
        public void onCreate(@Nullable final Bundle bundle) {
            super.onCreate(bundle);
            this.helper.restoreState(bundle);
        }
        
        @Override
        public void onDestroy() {
            super.onDestroy();
            this.helper.release();
        }
        
        @Override
        public void onSaveInstanceState(final Bundle bundle) {
            super.onSaveInstanceState(bundle);
            this.helper.saveInstanceState(bundle);
        }
        
        @Override
        public void remove() {
            // Null when the fragment is not attached, in which case nothing is removed.
            final FragmentManager fragmentManager = this.getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove((Fragment)this).commit();
            }
        }
        
        @Override
        public void startActivity() {
            if (this.pendingIntent == null) {
                return;
            }
            // The overload taking an options bundle exists from API 16; older devices launch
            // without options.
            if (Build.VERSION.SDK_INT >= 16) {
                this.startActivityForResult(this.pendingIntent, this.pendingRequestCode, this.pendingIntent.getBundleExtra(NativeStringDecoder.decodeString(new byte[]{}, 191)));
                return;
            }
            this.startActivityForResult(this.pendingIntent, this.pendingRequestCode);
        }
    }
    
    /**
     * Same flow as FrameworkResultFragment, but through androidx fragments and the support
     * FragmentManager.
     */
    public static class SupportResultFragment extends androidx.fragment.app.Fragment implements ResultHost
    {
        public final ActivityResultHelper helper;
        public Intent pendingIntent;
        public int pendingRequestCode;
        
        public SupportResultFragment() {
            this.helper = new ActivityResultHelper((ResultHost)this);
        }
        
        @Override
        public ActivityResultHelper getHelper() {
            return this.helper;
        }
        
        @Override
        public void launch(final Activity activity, final Intent pendingIntent, final int pendingRequestCode) {
            this.pendingIntent = pendingIntent;
            this.pendingRequestCode = pendingRequestCode;
            ((FragmentActivity)activity).getSupportFragmentManager().beginTransaction().add((androidx.fragment.app.Fragment)this, NativeStringDecoder.decodeString(new byte[]{}, 201)).commit();
        }
        
        @Override
        public void onActivityResult(final int n, final int n2, final Intent intent) {
            super.onActivityResult(n, n2, intent);
            this.helper.onResult(this.getActivity(), n2, intent);
        }
        
        @Override
        public void onCreate(@Nullable final Bundle bundle) {
            super.onCreate(bundle);
            this.helper.restoreState(bundle);
        }
        
        @Override
        public void onDestroy() {
            super.onDestroy();
            this.helper.release();
        }
        
        @Override
        public void onSaveInstanceState(@NonNull final Bundle bundle) {
            super.onSaveInstanceState(bundle);
            this.helper.saveInstanceState(bundle);
        }
        
        @Override
        public void remove() {
            // Null when the fragment is not attached, in which case nothing is removed.
            final androidx.fragment.app.FragmentManager fragmentManager = this.getFragmentManager();
            if (fragmentManager != null) {
                fragmentManager.beginTransaction().remove((androidx.fragment.app.Fragment)this).commit();
            }
        }
        
        @Override
        public void startActivity() {
            if (this.pendingIntent == null) {
                return;
            }
            // The overload taking an options bundle exists from API 16; older devices launch
            // without options.
            if (Build.VERSION.SDK_INT >= 16) {
                this.startActivityForResult(this.pendingIntent, this.pendingRequestCode, this.pendingIntent.getBundleExtra(StringDecoder.decodeAndDecrypt(new byte[]{}, 34)));
                return;
            }
            this.startActivityForResult(this.pendingIntent, this.pendingRequestCode);
        }
    }
    
    /**
     * Lets ActivityResultHelper drive either fragment type: launch adds it, startActivity fires
     * the intent, remove detaches it.
     */
    public interface ResultHost {
        ActivityResultHelper getHelper();
        
        void launch(final Activity p0, final Intent p1, final int p2);
        
        void remove();
        
        void startActivity();
    }
}
