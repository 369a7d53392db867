/*
 * Hosts the game's GL view and ties a set of third-party SDKs (Facebook, Flurry, InMobi, Tapjoy,
 * SponsorPay, Chartboost, Amazon GameCircle, Burstly and others) to the activity lifecycle.
 * onCreate reads resource strings and starts only the SDKs whose keys are non-empty, then init
 * builds the layout, banner, interstitials and GL surface; the lifecycle overrides forward each
 * transition to those SDKs and to the ExpansionsManager. The static instance field, assigned at
 * the top of onCreate, lets the static bridge methods reach the activity. Those methods move work
 * to the UI thread (runOnUiThread or mHandler), to the GL thread (runOnGLThread) or to a
 * background thread for network posts. Shared preferences hold the backup time and name and the
 * SponsorPay coin balance, and a support e-mail can carry an attachment of length-prefixed blocks.
 */
package com.norrivik.engine;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.backup.BackupManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Html;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.amazon.ags.api.AGResponseCallback;
import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGames;
import com.amazon.ags.api.AmazonGamesCallback;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.AmazonGamesFeature;
import com.amazon.ags.api.AmazonGamesStatus;
import com.amazon.ags.api.ErrorCode;
import com.amazon.ags.api.RequestResponse;
import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.achievements.UpdateProgressResponse;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;
import com.amazon.ags.api.leaderboards.SubmitScoreResponse;
import com.amazon.ags.api.whispersync.RevertBlobCallback;
import com.amazon.ags.api.whispersync.SynchronizeBlobCallback;
import com.amazon.ags.api.whispersync.SynchronizeBlobProgressRequest;
import com.amazon.ags.api.whispersync.SynchronizeBlobRequest;
import com.amazon.ags.api.whispersync.WhisperSyncClient;
import com.amazon.ags.constants.whispersync.ConflictStrategy;
import com.arellomobile.android.push.PushManager;
import com.burstly.lib.conveniencelayer.BurstlyInterstitial;
import com.chartboost.sdk.Chartboost;
import com.facebook.LoggingBehavior;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.UiLifecycleHelper;
import com.flurry.android.FlurryAgent;
import com.inmobi.analytics.InMobiAnalytics;
import com.inmobi.commons.InMobi;
import com.norrivik.ads.BurstlyAnimatedBanner;
import com.norrivik.engine.amazon.WhispersyncBlobCallback;
import com.norrivik.engine.sponsorpay.SPNativeDelegate;
import com.norrivik.expansions.ActivityState;
import com.norrivik.expansions.ExpansionsManager;
import com.norrivik.mail.NativeDelegate;
import com.norrivik.payment.PaymentExpansion;
import com.norrivik.payment.PaymentManager;
import com.norrivik.payment.PaymentTransaction;
import com.mobileapptracker.MobileAppTracker;
import com.sponsorpay.sdk.android.SponsorPay;
import com.sponsorpay.sdk.android.credentials.SPCredentials;
import com.sponsorpay.sdk.android.publisher.SponsorPayPublisher;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerAbstractResponse;
import com.sponsorpay.sdk.android.publisher.currency.CurrencyServerDeltaOfCoinsResponse;
import com.sponsorpay.sdk.android.publisher.currency.SPCurrencyServerListener;
import com.sponsorpay.sdk.android.publisher.currency.VirtualCurrencyConnector;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyEarnedPointsNotifier;
import com.tapjoy.TapjoyLog;
import com.tapjoy.TapjoyNotifier;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.telbevio.sdk.ZeeBarType;
import com.telbevio.sdk.TelbeVio;
import com.telbevio.sdk.ui.Flyer;
import com.telbevio.sdk.ui.UpdatedLayout;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Date;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * DefaultLocale is suppressed because the class calls String.format without a Locale; implementing
 * TapjoyEarnedPointsNotifier lets onCreate register this activity so Tapjoy reports earned points
 * through earnedTapPoints.
 */
@SuppressLint("DefaultLocale")
public class EngineActivity extends Activity implements TapjoyEarnedPointsNotifier
{
	/**
	 * Request code for SharedPrefClientActivity. onActivityResult tests it before anything else
	 * and reloads the profile on RESULT_OK, and results with this code are not forwarded to the
	 * expansions.
	 */
	public static final int msSharedPrefClientRequestCode = 3847;
	
	/**
	 * Assigned at the start of onCreate and read by the static bridge methods. Callers that
	 * dereference getInstance() without a null check assume onCreate has already run.
	 */
	private static EngineActivity instance;
	
	private Renderer mRenderer;
    private EngineGLSurfaceView mGLSurfaceView;
    private RelativeLayout mFramelayout;
    private RelativeLayout mProgressFramelayout;
	/**
	 * Maps a zone name to its interstitial. It is created lazily in init only when burstly.xml
	 * yields at least one usable entry, so it stays null otherwise and showInterstitial checks for
	 * that.
	 */
	private HashMap<String, BurstlyInterstitial> mInterstitials;
    private String mFlurryApiKey;
    private String mLanguage;
    private MobileAppTracker mobileAppTracker = null;
    private UiLifecycleHelper mUiHelper;
    private Chartboost mChartboost;
    private UpdatedLayout mZeeBar;
    private Flyer mZeeFlyer;
    private BurstlyAnimatedBanner mBanner;
    private AmazonGames agsGameClient;
    /**
     * Null unless GameCircle or Whispersync is switched on by resources; otherwise holds the
     * feature set handed to AmazonGamesClient.initialize.
     */
    private EnumSet<AmazonGamesFeature> agsGameFeatures = null;
    
    /**
     * Created during field initialisation on the thread that builds the activity, so runnables
     * posted here run on the UI thread; it is also handed to the expansions with each state
     * change.
     */
    final Handler mHandler = new Handler();
    
	/**
	 * Time of the last backup, read from preferences with -1 as the default, so on a fresh install
	 * any positive database modification time triggers a backup in runBackup().
	 */
	private long mLastBackupTime;
	/**
	 * Description of the last uploaded backup; runBackup(String) compares against it so that the
	 * same name is not uploaded twice.
	 */
	private String mLastBackupName;
	
    protected String mFacebookUserId;
    
    /**
     * Guarded by its own monitor. The fire methods copy it under the lock and iterate the copy, so
     * a listener may add or remove listeners while being notified without a
     * ConcurrentModificationException.
     */
    private final List<ActivityTickListener> listeners = new ArrayList<ActivityTickListener>();
    
    /**
     * Duplicates are ignored, so a listener registered twice is still called once per tick.
     */
    public void addTickListener(ActivityTickListener listener) 
    {
    	try
    	{
    		synchronized (listeners) 
    		{
    			if (!listeners.contains(listener))
    				listeners.add(listener);
    		}
    	}
    	catch (Exception exc)
    	{
    		Error.processException("addListener", exc);
    	}
   	}
    
    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    public void removeTickListener(ActivityTickListener listener) 
    {
    	try
    	{
    		synchronized (listeners) 
    		{
    			listeners.remove(listener);
    		}
    	}
    	catch (Exception exc)
    	{
    		Error.processException("removeListener", exc);
    	}
   	}
    
    /**
     * Static so it can be called without an activity reference; it returns at once when no
     * activity exists. Because the try wraps the whole loop, an exception from one listener ends
     * the loop and the remaining listeners are not called for that tick.
     */
    static void fireBeginTick() 
    {
    	if (instance == null) return;
    	try
    	{
    		List<ActivityTickListener> lst;
    		synchronized(instance.listeners)
    		{
    			lst = new ArrayList<EngineActivity.ActivityTickListener>(instance.listeners);
    		}
    		for (ActivityTickListener l : lst) 
    		{
    			l.onBeginTick();
    	    }
    	}
    	catch(Exception exc)
    	{
    		Error.processException("fireBeginTick", exc);
    	}
    }

    /**
     * Same snapshot-and-notify pattern as fireBeginTick, calling onEndTick on each listener in
     * registration order.
     */
    static void fireEndTick() 
    {
    	if (instance == null) return;
    	try
    	{
    		List<ActivityTickListener> lst;
    		synchronized (instance.listeners)
    		{
    			lst = new ArrayList<EngineActivity.ActivityTickListener>(instance.listeners);
    		}
    		for (ActivityTickListener l : lst)
    		{
    			l.onEndTick();
    	    }
    	}
    	catch(Exception exc)
    	{
    		Error.processException("fireEndTick", exc);
    	}
    }

    /**
     * Callback pair that the tick fire methods invoke around a tick; implementations are called on
     * whichever thread calls those static methods.
     */
    public interface ActivityTickListener 
    {
    	public void onBeginTick();
    	public void onEndTick();
    }
    
    /**
     * Builds versionName + "." + versionCode, for example "1.4" and 27 give "1.4.27". It returns
     * an empty string when the package lookup fails, and sendEmail uses the result in the support
     * subject.
     */
    private String getSoftwareVersion()
    {
    	String s;
		try 
		{
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			s = packageInfo.versionName + "." + packageInfo.versionCode;
		} 
		catch(PackageManager.NameNotFoundException e) 
		{
			Log.e("engine", "Package name not found", e);
			s = "";
		}
    	return s;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) 
    {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The new intent is set first so that getIntent() matches it while checkMessage runs. An empty
     * Intent is then installed so that the same push extras are not seen again through
     * getIntent().
     */
    @Override
    protected void onNewIntent(Intent intent) 
    {
        super.onNewIntent(intent);
        setIntent(intent);
        checkMessage(intent);
        setIntent(new Intent());
    }
    
    /**
     * The extras are tested in a fixed order and only the first key found is reported; an intent
     * with none of these keys, or a null intent, does nothing.
     */
    private void checkMessage(Intent intent) 
    {
        if (null != intent) 
        {
            if (intent.hasExtra("PUSH_RECEIVE_EVENT")) 
            {
                showToast("push message is " + intent.getExtras().getString("PUSH_RECEIVE_EVENT"));
            } 
            else if (intent.hasExtra("REGISTER_EVENT")) 
            {
                showToast("register");
            } 
            else if (intent.hasExtra("UNREGISTER_EVENT")) 
            {
                showToast("unregister");
            } 
            else if (intent.hasExtra("REGISTER_ERROR_EVENT")) 
            {
                showToast("register error");
            } 
            else if (intent.hasExtra("UNREGISTER_ERROR_EVENT")) 
            {
                showToast("unregister error");
            }
        }
    }

    /**
     * Despite its name, this only writes a debug log line; no Toast is shown.
     */
    private void showToast(String message) 
    {
        Log.d("engine", "Toast:" + message);
    }

    // Save a long integer value into shared preferences
    private void savePreference(String key, long value) 
    {
        
        // Get the shared preferences for our activity
        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        // getPreferences(MODE_PRIVATE) is scoped to this activity class; it is the same store from
        // which onCreate reads the backup state and sponsorPaySaveCoins reads the coin balance.
        SharedPreferences.Editor editor = sharedPreferences.edit();
                      
        // Save the preference
        editor.putLong(key, value);
                
        // Commit our preference changes
        editor.commit();
    }    

    // Save a string value into shared preferences
    private void savePreference(String key, String value) 
    {
        
        // Get the shared preferences for our activity
        SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
        // Same per-activity preference store as the long overload; commit writes synchronously
        // before returning.
        SharedPreferences.Editor editor = sharedPreferences.edit();
                      
        // Save the preference
        editor.putString(key, value);
                
        // Commit our preference changes
        editor.commit();
    }    

    /**
     * Preference key for mLastBackupTime, written by runBackup(String) and read in onCreate.
     */
    private static final String PREF_BACKUP_TIME = "BackupTime";
	/**
	 * Preference key for mLastBackupName, read in onCreate and written by runBackup(String).
	 */
	private static final String PREF_BACKUP_NAME = "BackupName";
	/**
	 * Preference key for the running SponsorPay balance; it is stored as a long, although the code
	 * adds and subtracts int values.
	 */
	private static final String PREF_SPONSORPAY_COINS = "SponsorPayCoins";
    
	/**
	 * Static flag set inside the synchronized tapjoyRefreshEarnedCurrency and cleared by either
	 * notifier callback, so that at most one getTapPoints request is in flight.
	 */
	private static boolean mIsTapjoyRefreshEarnedCurrencyRequestRunning = false;

	
	/**
	 * True when either GameCircle or Whispersync is enabled by resources. It makes runBackup use
	 * Whispersync instead of BackupManager and makes getBackupName ask the engine for a name.
	 */
	private boolean agcEnabled;
	
	/**
	 * One outer try wraps the whole body, so a failure skips every later step; the inner try
	 * blocks keep one failing SDK from stopping the others. instance is assigned before anything
	 * else so that static helpers called during setup can find the activity.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		Log.v("engine", "onCreate() "+ EngineActivity.this.getIntent() + EngineActivity.this.getIntent().getExtras());
		super.onCreate(savedInstanceState);
		
		instance = this;
		
		try
		{
		    SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);

		    mLastBackupTime = sharedPreferences.getLong(PREF_BACKUP_TIME, -1);
		    mLastBackupName = sharedPreferences.getString(PREF_BACKUP_NAME, "");
		    
		    // For each signing certificate the SHA digest is Base64-encoded and only logged;
		    // nothing else reads the value.
		    PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
		    for (Signature sig : packageInfo.signatures) 
		    {
		        Log.d("MyApp", "Signature hashcode : " + sig.toCharsString());
		        final MessageDigest md = MessageDigest.getInstance("SHA");
		        md.update(sig.toByteArray());
		        final String key = new String(Base64.encodeToString(md.digest(), Base64.DEFAULT));
		        android.util.Log.d("engine", "Signature hashcode : " + key);
		    }
		    
			// The screen starts kept on; enableSleep can later clear or restore this flag.
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
			
			Resources resources = this.getResources();
			Configuration configuration = resources.getConfiguration();
			// mLanguage is what getCurrentLanguage returns; a locale of zh with country CN is
			// rewritten below to "zh-hans", and every other language keeps its bare code such as
			// "de".
			mLanguage = configuration.locale.getLanguage();
			Log.d("engine", "Language:" + mLanguage + "  " + configuration.locale.getISO3Language());
			Log.d("engine", "Country:" + configuration.locale.getISO3Country() + "  " + configuration.locale.getCountry());
			
			// IETF BCP 47 code for 'Chinese, Simplified'
			if(mLanguage.equalsIgnoreCase("zh") && configuration.locale.getCountry().equalsIgnoreCase("cn"))
				mLanguage = "zh-hans";
	
			DatabaseHelper dbh = DatabaseHelper.getHelper(this);
			// A user counts as new when the database lists no files. This decides between
			// trackInstall and trackUpdate and whether SharedPrefClientActivity is launched.
			boolean isNewUser = dbh.getFilesList(false).size() == 0;

			// Debug builds post promo codes to a separate URL; the static mPromoCodeUrl is what
			// canPostPromoCode and postPromocodeRequest test.
			int promo_res_id = Log.isDebug ? R.string.promo_code_debug_url : R.string.promo_code_url;
			mPromoCodeUrl = getString(promo_res_id);
			
		    // Facebook init
			com.facebook.Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);

			try
			{
				// mUiHelper must exist before the lifecycle forwarding, because onResume, onPause,
				// onSaveInstanceState, onActivityResult and onDestroy all call it without a null
				// check.
				mUiHelper = new UiLifecycleHelper(this, facebookStatusCallback);
				Session session = Session.getActiveSession();
	
				// A session that is missing or lacks the read permissions is replaced by one
				// restored from the saved state when the activity is being recreated; on a first
				// start it is set back as it is.
				if (session == null || !session.getPermissions().containsAll(FacebookOperations.READ_PERMISSIONS)) 
				{
					if (savedInstanceState != null) 
					{
						session = Session.restoreSession(this, null, facebookStatusCallback, savedInstanceState);
					}
					Session.setActiveSession(session);
				}
				mUiHelper.onCreate(savedInstanceState);
			} 
			catch (Exception exc) 
			{
				Error.processException("UiHelper", exc);
			}
			//
			// Flurry log initialize
			//
			mFlurryApiKey = resources.getString(R.string.flurry_api_key);			
			
			//
			// InMobi
			//
			String inMobiApiKey = resources.getString(R.string.inmobi_api_key);			
			// InMobi is started only with a non-empty key; onPause and onResume still call
			// InMobiAnalytics session methods unconditionally.
			if (inMobiApiKey != null && inMobiApiKey.length() > 0)
			{
				InMobi.setLogLevel(InMobi.LOG_LEVEL.DEBUG);			
				InMobi.initialize(this, inMobiApiKey);
			}

			//
			// Tapjoy init
			//
			String tapjoyAppId = resources.getString(R.string.tapjoy_app_id);
			// Both Tapjoy strings are read here but used only later, where Tapjoy starts only if
			// neither is empty.
			String tapjoySecretKey = resources.getString(R.string.tapjoy_secret_key);
		
			//
			// SponsorPay init
			//
			String sponsorpayAppIdPrefsKey = resources.getString(R.string.sponsorpay_app_id_prefs_key);
			// SponsorPay starts only when the app id string is set; onResume tests the same string
			// before it requests coins.
			if (sponsorpayAppIdPrefsKey != null && !sponsorpayAppIdPrefsKey.isEmpty())
			{
				String sponsorpayUserIdPrefsKey = resources.getString(R.string.sponsorpay_user_id_prefs_key);
				String sponsorpaySecurityTokenPrefsKey = resources.getString(R.string.sponsorpay_security_token_prefs_key);
				try
				{
					SponsorPay.start(sponsorpayAppIdPrefsKey, sponsorpayUserIdPrefsKey, sponsorpaySecurityTokenPrefsKey, getApplicationContext());
				}
				catch (RuntimeException exc)
				{
					Error.processException("init sponsorpay", exc);
				}
			}
	
			//
			// Amazon GameCircle and Whispersync
			//
			try
			{
				// Each switch is the string "1". For example, GameCircle "1", leaderboards "0" and
				// Whispersync "1" give {Achievements, Whispersync}, while GameCircle "0" and
				// Whispersync "1" still set agcEnabled and give {Whispersync}.
				String setting = resources.getString(R.string.amazon_game_circle_enabled);
				agcEnabled = setting.equals("1");
				if(agcEnabled)
				{
					agsGameFeatures = EnumSet.of(AmazonGamesFeature.Achievements);
					setting = resources.getString(R.string.amazon_game_circle_leaderbords_enabled);
					if(setting.equals("1"))
						agsGameFeatures.add(AmazonGamesFeature.Leaderboards);
				}
				setting = resources.getString(R.string.amazon_whispersync_enabled);
				if(setting.equals("1"))
				{
					agcEnabled = true;
					if(agsGameFeatures == null)
						agsGameFeatures = EnumSet.of(AmazonGamesFeature.Whispersync);
					else
						agsGameFeatures.add(AmazonGamesFeature.Whispersync);
				}
				
				if(agcEnabled)
				{
					// agsGameCallback starts the first Whispersync download once the service is
					// ready; the awards config is loaded so AwardsHelper can map game ids to
					// GameCircle ids.
					agsGameClient = AmazonGamesClient.initialize(this.getApplication(), agsGameCallback, agsGameFeatures);
					InputStream awardsConfig = resources.openRawResource(R.raw.awards);
					AwardsHelper.getHelper().loadConfig(awardsConfig);
				}
			} 
			catch (Exception exc) 
			{
				Error.processException("enableGameCircle", exc);
			}		
			
			try
			{
				String telbeVioGameId = resources.getString(R.string.telbevio_game_id);
				// The same resource string is tested in init, where the bottom bar is created only
				// when the id is non-empty.
				if(telbeVioGameId != null && !telbeVioGameId.isEmpty())
					TelbeVio.initialize(telbeVioGameId, true);
			} 
			catch (Exception exc) 
			{
				Error.processException("enableGameCircle", exc);
			}		
	
			try
			{
				String chartBoostAppId = resources.getString(R.string.chartboost_app_id);
				String chartBoostSignature = resources.getString(R.string.chartboost_signature);
				// The Chartboost session starts and a default interstitial is cached up front, so
				// the first chartboostShowInterstitial(null) can find an ad; onStart, onStop,
				// onDestroy and onBackPressed call into this object.
				mChartboost = Chartboost.sharedChartboost();
				mChartboost.onCreate(this, chartBoostAppId, chartBoostSignature, null);
		        mChartboost.startSession();
				mChartboost.cacheInterstitial();
			}
			catch (Exception exc)
			{
				Error.processException("init chartboost", exc);
			}		
	
			try
			{
				// Tapjoy needs both the id and the key; registering this activity as the
				// earned-points notifier routes awards to earnedTapPoints.
				if (!tapjoyAppId.isEmpty() && !tapjoySecretKey.isEmpty())
				{
					Log.d("engine", "Enable tapjoy" );
					TapjoyLog.enableLogging(false);
			
					TapjoyConnect.requestTapjoyConnect(this, tapjoyAppId, tapjoySecretKey);
					TapjoyConnect.getTapjoyConnectInstance().setEarnedPointsNotifier(this);
				}
			}
			catch (Exception exc)
			{
				Error.processException("init tapjoy", exc);
			}
				
			//
			// Push woosh
			//
			try
			{
				String pushWooshAppId = resources.getString(R.string.pushwoosh_app_id);
				String pushWooshSenderId = resources.getString(R.string.pushwoosh_sender_id);
		
				// Push registration runs only when the push app id is set and the launching intent
				// has non-zero flags; checkMessage then reports any push extras on that intent.
				if (pushWooshAppId != null && !pushWooshAppId.isEmpty() && getIntent().getFlags() != 0)
				{
					PushManager pushManager = new PushManager(this, pushWooshAppId, pushWooshSenderId);
					pushManager.onStartup(this);
					checkMessage(getIntent());
				}
			}
			catch (Exception exc)
			{
				Error.processException("init pushWoosh", exc);
			}
	
			//
			// Check and post payments
			//
			final List<PaymentTransaction> transactions = dbh.getTransactions(new DatabaseHelper.IObjectFilter()
			{
				@Override
				public boolean filter(Object o)
				{
					PaymentTransaction pt = (PaymentTransaction)o;
					return pt.processingTime < 0 && pt.time > 0;
				}
			});
			if (transactions.size() > 0)
			{
				Timer t = new Timer("processPayments");
				TimerTask tt = new TimerTask()
				{
					@Override
					public void run()
					{
						EngineActivity.this.mHandler.post(new Runnable()
						{
							@Override
							public void run()
							{
								for (PaymentTransaction t : transactions)
								{
									ExpansionsManager em = ExpansionsManager.getInstance(EngineActivity.this);
									PaymentExpansion pe = (PaymentExpansion)em.getExpansion(PaymentExpansion.class);
									pe.resendTransaction(t.paymentId, t.quantity, t.internalId);
								}
							}
						});
					}
				};
				// After 6000 ms the timer thread posts to mHandler, so every resendTransaction
				// call runs on the UI thread, one per pending transaction.
				t.schedule(tt, 6000);
			}
			
			//
			// MobileAppTracker
			//
			String mobileAppTrackingAdviserId = resources.getString(R.string.mobileapptracking_advertiser_id);		
			String mobileAppTrackingAppKey = resources.getString(R.string.mobileapptracking_app_key);		
			
			// Tracking needs a non-empty advertiser id; new users are reported as installs and
			// everyone else as updates.
			if (mobileAppTrackingAdviserId != null && mobileAppTrackingAdviserId.length() > 0)
			{
				mobileAppTracker = new MobileAppTracker(this.getBaseContext(), mobileAppTrackingAdviserId, mobileAppTrackingAppKey);
				if (Log.isDebug)
					mobileAppTracker.setDebugMode(true);
				if (isNewUser)
					mobileAppTracker.trackInstall();
				else 
					mobileAppTracker.trackUpdate();
				
			}
			
			// ToyDefense2Xmas content
			if(isNewUser)
				if(EngineApp.isGoogleFullVersion())
					if(EngineApp.checkInstalledToyDefense2Xmas())
					{
						Log.d("EngineActivity", "isNewUser && EngineApp.isGoogleFullVersion() && EngineApp.checkInstalledToyDefense2Xmas()");
						Intent i = new Intent(this, SharedPrefClientActivity.class);
						startActivityForResult(i, msSharedPrefClientRequestCode);
					}
							
			// init builds the view hierarchy; mGLSurfaceView and mRenderer exist only after this
			// call, and the lifecycle methods and runOnGLThread depend on them.
			init();
			 
			fireActivityStateChange(ActivityState.CREATE);
			Log.v("engine", "onCreate() - done");
		}
		catch (Exception exc)
		{
			Error.processException("onCreate", exc);
		}
	}

	/**
	 * The game layout is inflated first so that findViewById can reach its views. The banner,
	 * interstitials, bottom bar and GL surface are wired to it, and the last setContentView makes
	 * game_root_layout itself the content view.
	 */
	public void init()
    {
		setContentView(R.layout.game);
		
		mFramelayout = (RelativeLayout) findViewById(R.id.game_root_layout);
		EngineEditText edittext = (EngineEditText) findViewById(R.id.engineEditText);
		
		Resources resources = this.getResources();
		try
		{
			String burstly_app_id = resources.getString(R.string.burstly_app_id);
			String burstly_zone_id = resources.getString(R.string.burstly_zone_id);
			// The banner is set up only when both ids are non-empty. showAd followed by hideBanner
			// loads an ad while keeping the view hidden until showBanner.
			if(!(burstly_app_id.isEmpty() || burstly_zone_id.isEmpty()))
			{
				com.burstly.lib.conveniencelayer.Burstly.init(this, burstly_app_id);
				mBanner = new BurstlyAnimatedBanner(this, R.id.burstly_bannerview, true);
				mBanner.addBurstlyListener(new MyBurstlyListener());
				mBanner.setZoneId(burstly_zone_id);
				mBanner.showAd();
				hideBanner();
			}
		} 
		catch (Exception exc) 
		{
			Error.processException("initBurstly", exc);
		}
		
		try
		{		
		    // Two events are consumed before the loop starts inspecting them. Each later START_TAG
		    // with non-empty zone and id attributes creates one interstitial, starts caching it
		    // and stores it by zone, and a later tag with the same zone replaces the earlier
		    // entry.
		    XmlResourceParser p = getResources().getXml(R.xml.burstly);
		    try 
		    {
		      p.next();
		      p.next();
		      int et = p.next();
		      while(et != XmlPullParser.END_DOCUMENT)
		      {
		    	  if(et == XmlPullParser.START_TAG)
		    	  {
		    		  String zone = p.getAttributeValue(null, "zone");
		    		  String burstly_id = p.getAttributeValue(null, "id");
		    		  if(zone != null && zone.length() != 0 && burstly_id != null && burstly_id.length() != 0)
		    		  {
		    			  if(mInterstitials == null)
		    				  mInterstitials = new HashMap<String, BurstlyInterstitial>();
		    			  BurstlyInterstitial bi = new BurstlyInterstitial(this, burstly_id, "BurstlyInterstitial", false);
		    			  bi.cacheAd();
		    			  mInterstitials.put(zone, bi);
		    		  }
		    	  }
		    	  et = p.next();
		      }
		    } 
		    catch (XmlPullParserException ex) 
		    {
		      ex.printStackTrace();
		    }
		}
		catch (Exception exc)
		{
			Error.processException("init chartboost", exc);
		}	

		try
		{
			String telbeVioGameId = resources.getString(R.string.telbevio_game_id);
			if(telbeVioGameId != null && !telbeVioGameId.isEmpty())
			{
				// The bar is centred at the bottom of the banner layout and starts GONE;
				// telbeVioShowBar toggles it, and the other TelbeVio helpers test mZeeBar to
				// decide whether TelbeVio is active.
				RelativeLayout bannerLayout = (RelativeLayout) findViewById(R.id.zee_banner_layout);
				RelativeLayout.LayoutParams barParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				barParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
				barParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 1);
				mZeeBar = TelbeVio.createBar(this, ZeeBarType.BOTTOM);
				bannerLayout.addView(mZeeBar, barParams);
				mZeeBar.startLayoutAnimation();
				mZeeBar.setVisibility(View.GONE);
			}
		} 
		catch (Exception exc) 
		{
			Error.processException("initTelbeVio", exc);
		}
		
		// The surface receives the renderer and the text field for keyboard input; runOnGLThread
		// queues work on this surface's render thread.
		mGLSurfaceView = (EngineGLSurfaceView) findViewById(R.id.engine_game_view);
		mRenderer = new Renderer();
		mGLSurfaceView.setEngineRenderer(mRenderer);
		mGLSurfaceView.setCocos2dxEditText(edittext);
		
		ViewGroup.LayoutParams progress_framelayout_params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				
		// Full-screen overlay in black at alpha 127 of 255 with a centred spinner. It is built
		// once here and added or removed by showWaitScreen.
		mProgressFramelayout = new RelativeLayout(this);
		mProgressFramelayout.setLayoutParams(progress_framelayout_params);
		mProgressFramelayout.setBackgroundColor(Color.argb(127, 0, 0, 0));
		RelativeLayout.LayoutParams progress_layout_params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        progress_layout_params.addRule(RelativeLayout.CENTER_IN_PARENT);

        ProgressBar pb = new ProgressBar(this);
        pb.setLayoutParams(progress_layout_params);
        mProgressFramelayout.addView(pb);

        setContentView(mFramelayout);
    }
    
	/**
	 * Returns a new EngineGLSurfaceView bound to this activity.
	 */
	public EngineGLSurfaceView onCreateView()
    {
    	return new EngineGLSurfaceView(this);
    }
	
	@Override
	protected void onDestroy() 
	{
		// runBackup() runs while the activity is being destroyed, before the expansions receive
		// DESTROY, so the latest database changes can still be uploaded.
		try
		{
			Log.v("engine", "onDestroy()");
			super.onDestroy();
			mChartboost.onDestroy(this);
	    	runBackup();
			mUiHelper.onDestroy();
			if (mBanner != null)
				com.burstly.lib.conveniencelayer.Burstly.onDestroyActivity(this);
			fireActivityStateChange(ActivityState.DESTROY);
			Log.v("engine", "onDestroy() - done");
		}
		catch (Exception exc)
		{
			Error.processException("onDestroy", exc);
		}
	}

	@Override
	protected void onPause() 
	{
		// The expansions see PAUSE before the GL surface pauses, and the InMobi session closes
		// here and reopens in onResume.
		try
		{
			Log.d("engine", "EngineActivity  onPause");
			super.onPause();
			mUiHelper.onPause();
			fireActivityStateChange(ActivityState.PAUSE);
			mGLSurfaceView.onPause();
			InMobiAnalytics.endSessionManually();
			if (mBanner != null)
				com.burstly.lib.conveniencelayer.Burstly.onPauseActivity(this);
			Log.d("engine", "EngineActivity  onPause - done");
		}
		catch (Exception exc)
		{
			Error.processException("onPause", exc);
		}
	}
	
	/**
	 * Returns null unless GameCircle or Whispersync is enabled, in which case the engine supplies
	 * the name used as the Whispersync blob description.
	 */
	private String getBackupName()
	{
		String backupName = null;
		if(agcEnabled)
			backupName = NativeEngineCallbacks.getGameBackupName();
		return backupName;
	}

	/**
	 * Backs up only when the database changed after the last backup. For example, a modification
	 * time of 1000 against a last time of 900 triggers one, and mLastBackupTime is advanced to now
	 * before the call so that runBackup(String) saves the new time.
	 */
	private void runBackup()
	{
		try
		{
			DatabaseHelper dbh = DatabaseHelper.getHelper(this);
	    	long modTime = dbh.getDbModificationTime();
	    	if(modTime > mLastBackupTime)
	    	{
	    		mLastBackupTime = (new Date()).getTime();
	    		String backupName = getBackupName();
		    	runBackup(backupName);
	    	}
		}
		catch(Exception exc)
		{
			Error.processException(exc);
		}
	}
	
	/**
	 * Skips the upload when the previous name is non-empty and equal to backupName; with a null
	 * name, as getBackupName returns when Whispersync is off, the equals test fails and the backup
	 * proceeds. Whispersync receives the whole database as a blob, otherwise BackupManager is told
	 * the data changed, and both the name and mLastBackupTime are then stored in preferences.
	 */
	public static void runBackup(String backupName)
	{
		try
		{
	    	EngineActivity me = EngineActivity.getInstance();
	    	DatabaseHelper dbh = DatabaseHelper.getHelper(me);
			if(me.mLastBackupName == null || me.mLastBackupName.length() == 0 || !me.mLastBackupName.equals(backupName))
			{
		    	Log.d("engine", String.format("Backup: %s, prev:%s", backupName, me.mLastBackupName));
				if(me.agcEnabled)
				{
		          	SynchronizeBlobProgressRequest syncBlobRequest = 
		      				new SynchronizeBlobProgressRequest(mWhispersyncBlobCallback);
	          		byte[] data = DbBackup.backupAll(dbh);
	          		syncBlobRequest.setData(data);
					syncBlobRequest.setDescription(backupName);
	
				    WhisperSyncClient whisperSync = 
				            AmazonGamesClient.getInstance().getWhisperSyncClient();
				    whisperSync.synchronizeProgress(syncBlobRequest);
				}
				else
				{
					BackupManager bm = new BackupManager(me);
					bm.dataChanged();
				}			
				me.mLastBackupName = backupName;
		    	me.savePreference(PREF_BACKUP_TIME, me.mLastBackupTime);
		    	me.savePreference(PREF_BACKUP_NAME, me.mLastBackupName);
			}
		}
		catch(Exception exc)
		{
			Error.processException(exc);
		}
	}
	
    /**
     * Work is dropped silently when the GL surface does not exist yet or the runnable is null;
     * otherwise it runs on the GL render thread.
     */
    public void runOnGLThread(Runnable runnable) {
        if (mGLSurfaceView != null)
        	if(runnable != null)
        		mGLSurfaceView.queueEvent(runnable); 
    }
    
	
	@Override
	protected void onResume() 
	{
		// Coins are requested on every resume while SponsorPay is configured, so points earned
		// outside the app are picked up when the player returns.
		try
		{
			Log.d("engine", "EngineActivity  onResume");
			super.onResume();
			mUiHelper.onResume();
			fireActivityStateChange(ActivityState.RESUME);
		    mGLSurfaceView.onResume();
			InMobiAnalytics.startSessionManually();
			if (mBanner != null)
				com.burstly.lib.conveniencelayer.Burstly.onResumeActivity(this);
			
			// SponsorPay
			Resources resources = getResources();
			String sponsorpayAppIdPrefsKey = resources.getString(R.string.sponsorpay_app_id_prefs_key);
			if (sponsorpayAppIdPrefsKey != null && !sponsorpayAppIdPrefsKey.isEmpty())
				sponsorPayRequestCoins();
				
			if(mZeeBar != null)
				mZeeBar.update();
			
			Log.d("engine", "EngineActivity  onResume - done");
		}
		catch (Exception exc)
		{
			Error.processException("onResume", exc);
		}
	}

	@Override
	protected void onStart() 
	{
		try
		{
			Log.d("engine", "EngineActivity  onStart");
			super.onStart();
			mChartboost.onStart(this);
			// A Flurry session is opened only with a non-empty key, and onStop closes it under the
			// same test.
			if (mFlurryApiKey != null && mFlurryApiKey.length() > 0)
				FlurryAgent.onStartSession(this, mFlurryApiKey);
			try
			{
				// Deletes the files directly inside the folder where sendEmail writes support
				// attachments, then the folder itself; listFiles returns null when the folder is
				// missing, and the loop is then skipped.
				String strFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/" + getPackageName();
		   	 	File f = new File(strFile);
		   	 	File[] listFiles = f.listFiles();
		   	 	if(listFiles != null)
		   	 		for(File fl : listFiles)
		   	 		{
		   	 			fl.delete();
		   	 		}
		   	 	f.delete();
			}
			catch (Exception exc)
			{
				Error.processException(exc);
			}
	
			fireActivityStateChange(ActivityState.START);
			Log.d("engine", "EngineActivity  onStart - done");
		}
		catch (Exception exc)
		{
			Error.processException("onStart", exc);
		}
	}

	@Override
	protected void onStop() 
	{
		try
		{
			// Chartboost and the expansions are told about STOP before the Flurry session ends.
			Log.d("engine", "EngineActivity  onStop");
			super.onStop();
			mChartboost.onStop(this);
			fireActivityStateChange(ActivityState.STOP);
			if (mFlurryApiKey != null && mFlurryApiKey.length() > 0)
				FlurryAgent.onEndSession(this);
			Log.d("engine", "EngineActivity  onStop - done");
		}
		catch (Exception exc)
		{
			Error.processException("onStop", exc);
		}
	}
	
    /**
     * Chartboost gets the back key first, so an open interstitial is closed instead of leaving the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (mChartboost == null || !mChartboost.onBackPressed())
            super.onBackPressed();
    }
	
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		try
		{
			super.onActivityResult(requestCode, resultCode, data);
			// The Facebook helper sees every result first. SEND_EMAIL reports 2 to the native side
			// for RESULT_OK and 0 otherwise, together with mailId. Because the final if/else tests
			// only msSharedPrefClientRequestCode, SEND_EMAIL results also go on to the expansions.
			mUiHelper.onActivityResult(requestCode, resultCode, data);
			if (requestCode == SEND_EMAIL) 
			{
			    final int mailResult = resultCode;
				Log.d("engine", "mail closed = " + resultCode);

				runOnGLThread(new Runnable()
				{
					@Override
					public void run()
					{
						NativeDelegate.OnMailSended(mailResult == RESULT_OK ? 2 : 0, mailId);
					}
				});        
			}
			if(requestCode == msSharedPrefClientRequestCode)
			{
				if (resultCode == RESULT_OK)
				{
					reloadProfile();
				}
			}
			else
			{
				fireActivityResult(requestCode, resultCode, data);
			}
		}
		catch (Exception exc)
		{
			Error.processException(String.format("onActivityResult(%d,%d)", requestCode, resultCode), exc);
		}
	}

	/**
	 * Hands every result not claimed by SharedPrefClientActivity to the expansions, including the
	 * SponsorPay offer wall's request code 255.
	 */
	private void fireActivityResult(int requestCode, int resultCode, Intent data)
	{
		try
		{
			ExpansionsManager.getInstance(this).fireActivityResult(this, requestCode, resultCode, data);
		}
		catch (Exception exc)
		{
			Error.processException("fireActivityStateChange", exc);
		}
	}
	
	public static final String FILES = "files";
	public static final String DATABASE = "database";
	public static final String TRANSATIONS = "transations";
	
	//
	// Analitics
	//

	public static void flurryLogEvent(String event, boolean timed)
	{
		try
		{
			FlurryAgent.logEvent(event, timed);
		}
		catch (Exception exc)
		{
			Error.processException(String.format("flurryLogEvent(%s)", event), exc);
		}
	}

	/**
	 * The varargs are alternating keys and values turned into Flurry parameters by
	 * convertArgsToMap.
	 */
	public static void flurryLogEvent(String event, boolean timed, Object ... args)
	{
		try
		{
			Map<String, String> m = convertArgsToMap(args);			
			FlurryAgent.logEvent(event, m, timed);
		}
		catch (Exception exc)
		{
			Error.processException(String.format("flurryLogEvent(%s)", event), exc);
		}
	}

	/**
	 * Ends a Flurry timed event begun by flurryLogEvent with timed set to true for the same name.
	 */
	public static void flurryEndLogTimedEvent(String event)
	{
		try
		{
			FlurryAgent.endTimedEvent(event);
		}
		catch (Exception exc)
		{
			Error.processException(String.format("flurryLogEvent(%s)", event), exc);
		}
	}
	
	public static void inmobiLogEvent(String event)
	{
		try
		{
			InMobiAnalytics.tagEvent(event);
		}
		catch (Exception exc)
		{
			Error.processException(String.format("inmobiLogEvent(%s)", event), exc);
		}
	}

	public static void inmobiLogEvent(String event, Object ... args)
	{
		try
		{
			Map<String, String> m = convertArgsToMap(args);
			InMobiAnalytics.tagEvent(event, m);
		}
		catch (Exception exc)
		{
			Error.processException(String.format("inmobiLogEvent(%s)", event), exc);
		}
	}
	
	/**
	 * Reads args in pairs and stores toString() of each key and value; ("level", 3, "mode",
	 * "hard") gives {level=3, mode=hard}, and a repeated key keeps its last value. An odd count or
	 * a null argument throws, and every caller catches that and reports it.
	 */
	private static Map<String, String> convertArgsToMap(Object ... args)
	{
		Map<String, String> m = new HashMap<String, String>();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < args.length; i += 2)
		{
			m.put(args[i].toString(), args[i+1].toString());
			if (sb.length() > 0)
				sb.append(" | ");
			sb.append(args[i].toString()).append(':').append(args[i+1].toString()); 
		}
		return m;
	}
	
	/**
	 * Opens an InMobi section under the event name; inmobiEndLogTimedEvent with the same name
	 * closes it.
	 */
	public static void inmobiLogTimedEvent(String event)
	{
		try
		{
			InMobiAnalytics.beginSection(event);
		}
		catch (Exception exc)
		{
			Error.processException(String.format("inmobiLogTimedEvent(%s)", event), exc);
		}		
	}

	/**
	 * Same as the one-argument form, with key-value pairs from convertArgsToMap attached to the
	 * section.
	 */
	public static void inmobiLogTimedEvent(String event, Object ... args)
	{
		try
		{
			Map<String, String> m = convertArgsToMap(args);
			InMobiAnalytics.beginSection(event, m);
		}
		catch (Exception exc)
		{
			Error.processException(String.format("inmobiLogEvent(%s)", event), exc);
		}
	}

	public static void inmobiEndLogTimedEvent(String event)
	{
		try
		{
			InMobiAnalytics.endSection(event);
		}
		catch (Exception exc)
		{
			Error.processException(String.format("inmobiEndLogTimedEvent(%s)", event), exc);
		}
	}
	
	/**
	 * Closes the named section and attaches key-value pairs built by convertArgsToMap.
	 */
	public static void inmobiEndLogTimedEvent(String event, Object ... args)
	{
		try
		{
			Map<String, String> m = convertArgsToMap(args);
			InMobiAnalytics.endSection(event, m);
		}
		catch (Exception exc)
		{
			Error.processException(String.format("inmobiEndLogTimedEvent(%s)", event), exc);
		}
	}
	
	//
	// Tapjoy
	//
	public static void tapjoyShowOfferPage()
	{
		try
		{
			TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
			if(tapjoy == null)
			{
				EngineActivity me = EngineActivity.getInstance();
				Resources resources = me.getResources();
				String url = resources.getString(R.string.tapjoy_show_url_instead_of_ads);
				if (!url.isEmpty())
				{
					String packageName = me.getPackageName();
					openUrl(url.replace("[packagename]", packageName));
				}
			}
			else
			{
				tapjoy.showOffers();
				tapjoyRefreshEarnedCurrency();
			}
		}
		catch (Exception exc)
		{
			Error.processException("tapjoyShowOfferPage", exc);
		}
	}
	
	/**
	 * Synchronized so that the check and set of the running flag happen together. Both notifier
	 * callbacks clear the flag after their own try block, so it is cleared even when handling the
	 * result throws.
	 */
	public static synchronized void tapjoyRefreshEarnedCurrency()
	{
		final TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
		if (tapjoy != null && !mIsTapjoyRefreshEarnedCurrencyRequestRunning)
		{
			mIsTapjoyRefreshEarnedCurrencyRequestRunning = true;
			tapjoy.getTapPoints(new TapjoyNotifier() 
			{
				@Override
				public void getUpdatePointsFailed(String error)
				{
					try
					{
						Log.d("engine", "[TapjoyDelegate] getUpdatePointsFailed: " + error);
					}
					catch (Exception exc)
					{
						Error.processException(String.format("getUpdatePointsFailed(%s)", error), exc);
					}
					mIsTapjoyRefreshEarnedCurrencyRequestRunning = false;
				}

				@Override
				public void getUpdatePoints(String currencyName, int pointTotal)
				{
					try
					{
						tapjoyProcessEarnedPoints(tapjoy, pointTotal);
					}
					catch (Exception exc)
					{
						Error.processException(String.format("getUpdatePoints(%s, %d)", currencyName, pointTotal), exc);
					}
					mIsTapjoyRefreshEarnedCurrencyRequestRunning = false;
				}
			});
        }
	}
	
	/**
	 * Only a positive total is offered to the native side. If the native side accepts, the whole
	 * total is spent on the server, so a total of 50 that is accepted leads to spendTapPoints(50)
	 * and the next refresh reports 0. Both spend responses are only logged.
	 */
	private static void tapjoyProcessEarnedPoints(TapjoyConnect tapjoy, int pointTotal)
	{
		if (pointTotal > 0)
		{
			try
			{
				boolean spendPoints = com.norrivik.engine.tapjoy.NativeDelegate.OnEarnPoints(pointTotal);
				Log.d("engine", "[TapjoyDelegate] Update points: " + pointTotal + " " + spendPoints);
				if (spendPoints)
					tapjoy.spendTapPoints(pointTotal, new TapjoySpendPointsNotifier()
					{
						@Override
						public void getSpendPointsResponseFailed(String error)
						{
							Log.d("engine", "[TapjoyDelegate] getSpendPointsResponseFailed: " + error);
						}

						@Override
						public void getSpendPointsResponse(String currencyName, int pointTotal)
						{
							Log.d("engine", String.format("[TapjoyDelegate] getSpendPointsResponse(%s, %d)", currencyName, pointTotal));
						}
					});
			}
			catch (Exception exc)
			{
				Error.processException(exc);
			}
		}
	}
	
	/**
	 * The reported amount is not used; a refresh fetches the full current total and processes that
	 * instead.
	 */
	@Override
	public void earnedTapPoints(int amount)
	{
		TapjoyConnect tapjoy = TapjoyConnect.getTapjoyConnectInstance();
		if (tapjoy != null)
			tapjoyRefreshEarnedCurrency();
	}
	
	//
	// Chartboost
	//
	public static boolean chartboostShowInterstitial(String location)
	{
		boolean res = false;
		try
		{
			EngineActivity engineActivity = getInstance();
			if (engineActivity == null)
				return res;
			Chartboost cb = engineActivity.mChartboost;
			if (cb == null)
				return res;
			if (location == null)
			{
				if (cb.hasCachedInterstitial())
				{
					cb.showInterstitial();
					res = true;
				}
				cb.cacheInterstitial();	
			}
			else
			{
				if (cb.hasCachedInterstitial(location))
				{
					cb.showInterstitial(location);
					res = true;
				}
				cb.cacheInterstitial(location);
			}
		}
		catch (Exception exc)
		{
			Error.processException("chartboostShowInterstitial", exc);
		}
		return res;
	}

	/**
	 * The callback used at creation carries 0 for both user data and callback, and those values
	 * reach OnLogin and OnLogout unchanged.
	 */
	private final Session.StatusCallback facebookStatusCallback = new SessionStatusCallback(0, 0);

    public static final int FB_OS_SUCCESS = 0;
    public static final int FB_OS_FAILURE = 1;

    /**
     * Keeps the native user_data and callback values so that login and logout notifications go
     * back to the native caller that began them.
     */
    public class SessionStatusCallback implements Session.StatusCallback 
    {
        private final boolean mRequestPermissions;
        private int userData = 0;
        private int callback = 0;

        public SessionStatusCallback(int user_data, int callback) 
        {
            super();
            mRequestPermissions = false;
            this.userData = user_data;
            this.callback = callback;
        }

        /**
         * Permissions are raised one step per call: read permissions first, publish permissions
         * only once all read ones are held, and OnLogin only when both sets are complete. A
         * session that is not open, or that comes with an exception, is reported as a logout.
         */
        @Override
        public void call(final Session session, SessionState state, Exception exception) 
        {
        	try
        	{
        		Log.d("engine", String.format("SessionStatusCallback(%s, %s, %s)", session, state, exception));
        		
        		final EngineActivity ea = EngineActivity.getInstance();
        		if (session.isOpened() && (exception == null)) 
        		{
        			Log.d("engine", String.format("session.isOpened() && (exception == null)"));
        			List<String> permissions = session.getPermissions();
        			if (!permissions.containsAll(FacebookOperations.READ_PERMISSIONS)) 
        			{
        				Log.d("facebook", "permissions: "+permissions.toString());
        				Session.NewPermissionsRequest request = new Session.NewPermissionsRequest(ea, FacebookOperations.READ_PERMISSIONS);
        				session.requestNewReadPermissions(request);
        			}
        			else if (!permissions.containsAll(FacebookOperations.PUBLISH_PERMISSIONS)) 
        			{
        				Session.NewPermissionsRequest request = new Session.NewPermissionsRequest(ea, FacebookOperations.PUBLISH_PERMISSIONS);
        				session.requestNewPublishPermissions(request);
        			}
        			else if (ea != null)
        			{
        				ea.runOnGLThread(new Runnable() 
        				{
        					@Override
        					public void run()
        					{
        						// When OnLogin returns false, a one-shot timer re-queues this same
        						// runnable on the GL thread after 100 ms, and this repeats until
        						// OnLogin returns true.
        						if(!com.norrivik.facebook.NativeDelegate.OnLogin(userData, callback))
            					{
            						final Runnable login = this;
            						final Timer timer = new Timer("login");
            						timer.schedule(new TimerTask() {
            							@Override
            							public void run() {
            								timer.cancel();
            								ea.runOnGLThread(login);
            							}
            						}, 100);
            					}
        					}
        				});
        			}
        		} 
        		else
        		{
        			Log.d("engine", "SessionStatusCallback OnLogout");
        			
        			if(ea != null)
        			{
        				Runnable r = new Runnable() 
        				{
							@Override
							public void run() 
							{
								com.norrivik.facebook.NativeDelegate.OnLogout(userData, callback);
							}
        				};
            			ea.runOnGLThread(r);
        			}
        		}
        	}
        	catch (Exception exc)
        	{
        		Error.processException("SessionStatusCallback", exc);
        	}
        }
    }
    
    /**
     * The Facebook entry points below forward their arguments unchanged to FacebookOperations,
     * including the user_data and callback pair.
     */
    public static void	facebookLogin(int user_data, int callback)
    {
    	FacebookOperations.facebookLogin(user_data, callback);
    }
    
    public static void	facebookReceiveNotify(int user_data, int callback)
    {
    	FacebookOperations.receiveNotify(user_data, callback);
    }

    public static void	facebookInviteUsersInGame(String users_list, String body, int user_data, int callback)
    {
    	FacebookOperations.facebookInviteUsersInGame(users_list, body, user_data, callback);
    }

    public static void facebookPost(final String body, int user_data, int callback)
    {
    	FacebookOperations.facebookPost(body, user_data, callback);
    }

    public static void facebookLike()
    {
    	FacebookOperations.facebookLike();
    }
    
    public static void facebookGetGroupInfo(String group_id, int user_data, int callback)
    {
    	FacebookOperations.facebookGetGroupInfo(group_id, user_data, callback);
    }
    
    public static void facebookGetUserInfo(String user_facebook_id, int user_data, int callback)
    {
    	FacebookOperations.facebookGetUserInfo(user_facebook_id, user_data, callback);
    }
    
    public static void facebookSetUserScore(String user_facebook_id, int score, int user_data, int callback)
    {
    	FacebookOperations.facebookSetUserScore(user_facebook_id, score, user_data, callback);
    }
    
    public static void facebookSendRequestToFriends(String friends, String message, String data, boolean is_suggestion, int user_data, int callback)
    {
    	FacebookOperations.facebookSendRequestToFriends(friends, message, data, is_suggestion, user_data, callback);
    }
    
    public static void facebookSendRequest(String friends, String message, String data, boolean is_suggestion, int user_data, int callback)
    {
    	FacebookOperations.facebookSendRequest(friends, message, data, is_suggestion, user_data, callback);
    }
    
    public static void facebookGetUserGameFriends(String user_facebook_id, int user_data, int callback)
    {
    	FacebookOperations.getUserGameFriends(user_facebook_id, user_data, callback);
    }
    
    public static void facebookGetUserFriends(String user_facebook_id, int user_data, int callback)
    {
    	FacebookOperations.getUserFriends(user_facebook_id, user_data, callback);
    }
    
    public static void facebookIsUserLikedGroup(String user_id, String group_id, int user_data, int callback)
    {
    	FacebookOperations.facebookIsUserLikedGroup(user_id, group_id, user_data, callback);
    }
    
    /**
     * Returns the bare language code from onCreate, or "zh-hans" for Chinese with country CN; it
     * dereferences the instance without a null check.
     */
    public static String getCurrentLanguage()
    {
    	return getInstance().mLanguage;
    }

	//
	// Email
	//

	private int mailId = -1;

	/**
	 * Request code for the mail chooser, matched in onActivityResult.
	 */
	private static final int SEND_EMAIL = 101;
	
	/**
	 * Looks up res/xml by name, and an unknown name (id 0) sends nothing. Address, Subject, Body
	 * and Type are read from the XML, and a numeric Type replaces the id. The "support" mail gets
	 * an attachment of three encrypted, length-prefixed blocks: the device configuration, the
	 * files backup and the transactions backup.
	 */
	public static void sendEmail(String xmlName, int id)
	{
		try
		{
			EngineActivity me = getInstance();
			Context context = me.getApplicationContext();
	    	Resources resources = context.getResources();
		    String packageName = me.getPackageName();			
		    int xmlId = resources.getIdentifier(xmlName, "xml", packageName);
	    
		    Log.d("engine", String.format(" Try to send %s(%d) %d", xmlName, id, xmlId));
	    	if(xmlId != 0)
	    	{
	        	String address = "";
	    		String subject = "";
	    		String body = "";
	        	try
	        	{
		        	XmlResourceParser p = resources.getXml(xmlId);
		        	try
		        	{
		    	      p.next();
		    	      p.next();
		    	      int et = p.next();
		    	      while(et != XmlPullParser.END_DOCUMENT)
		    	      {
		    	    	  if(et == XmlPullParser.START_TAG)
		    	    	  {
		    	    		  String s = p.getName();
		    	    		  if(s.equals("Address"))
		    	    		  {
		    	    			  address = p.nextText();
		    	    		  }
		    	    		  else if(s.equals("Subject"))
		    	    		  {
		    	    			  subject = p.nextText();
		    	    		  }
		    	    		  else if(s.equals("Body"))
		    	    		  {	    	    			  
		    	    			  body = p.nextText();
		    	    		  }
		    	    		  else if(s.equals("Type"))
		    	    		  {
		    	    			  String type = p.nextText();
		    	    			  // A Type value that is not a number throws
		    	    			  // NumberFormatException; the catch around the parser reports it
		    	    			  // and returns without sending the mail.
		    	    			  Integer i = Integer.parseInt(type);
		    	    			  if(i != null)
		    	    				  id = i;
		    	    		  }
		    	    	  }
		    	    	  et = p.next();
		    	      }
		        	}
		        	catch(XmlPullParserException ex)
		        	{
		        		Error.processException("sendEmail", ex);
		        	}
		        	finally
		        	{
		        		p.close();
		        	}
	        	}
	        	catch(Exception e)
	        	{
	        		Error.processException("sendEmail", e);
	        		return;
	        	}
	        	StringBuilder sb = new StringBuilder();
	        	// The identifying text is "<appId> <version> (<deviceId>)"; a subject such as
	        	// "Support %s" becomes "Support " followed by that text.
	        	sb.append(EngineApp.getAppId()).append(' ').append(me.getSoftwareVersion())
	        	  .append(" (").append(EngineApp.getDeviceId_2()).append(')');
	        	if(subject.contains("%s"))
	        		subject = String.format(subject, sb.toString());
	        	// An empty subject or body is only logged, and the mail is still offered.
	        	if(subject.isEmpty() || body.isEmpty())
	        		Log.e("engine", "Error parsing mail xml");
	        	// mailId is set before the chooser opens, so onActivityResult reports the id from
	        	// the XML when a Type was given.
	        	me.mailId = id;
	        	String attachment = null;
	        	if(xmlName.equals("support"))
	        	{
	        		String strFile = Environment.getExternalStorageDirectory().getAbsolutePath() + "/temp/" + packageName;
	
	        		try
	        		{        			
		        		File file = new File(strFile);
		        		if (!file.exists())
		        			file.mkdirs();
		        		// The attachment is a temp file named after the package in the same folder
		        		// that onStart clears, so attachments from earlier runs are removed on the
		        		// next start.
		        		File attachmentFile = File.createTempFile(packageName, ".md5", file);
		        		attachment = attachmentFile.getAbsolutePath();
		        		FileOutputStream fos = new FileOutputStream(attachmentFile);
		        	    DataOutputStream out = new DataOutputStream(fos);
		        	    Configuration configuration = resources.getConfiguration();
		        	    // The builder is reused: it is cleared here, after the subject was
		        	    // formatted, and now collects the configuration text for the first block.
		        	    sb.delete(0, sb.length());
		        	    sb.append("CONFIGURATION:");
		        	    sb.append(configuration.toString());
		        	    DisplayMetrics dm = resources.getDisplayMetrics();
		        	    // The four named densities get labels; any other value is written as its
		        	    // number, for example DENSITY_480.
		        	    if(dm.densityDpi == DisplayMetrics.DENSITY_HIGH)
		        	    	sb.append("\nDENSITY_HIGH\n");
		        	    else if(dm.densityDpi == DisplayMetrics.DENSITY_LOW)
		        	    	sb.append("\nDENSITY_LOW\n");
		        	    else if(dm.densityDpi == DisplayMetrics.DENSITY_MEDIUM)
		        	    	sb.append("\nDENSITY_MEDIUM\n");
		        	    else if(dm.densityDpi == DisplayMetrics.DENSITY_XHIGH)
		        	    	sb.append("\nDENSITY_XHIGH\n");
		        	    else
		        	    	sb.append("\nDENSITY_" + dm.densityDpi + "\n");
	
		        	    // The screen-size bits are masked out of screenLayout and compared with
		        	    // each size class; anything else is written as "Unknown screen".
		        	    if((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE)
		        	    	sb.append("Large screen\n");
		        	    else if((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE)
		        	    	sb.append("xLarge screen\n");
		        	    else if((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL)
		        	    	sb.append("Normal screen\n");
		        	    else if((configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL)
		        	    	sb.append("Small screen\n");
		        	    else
		        	    	sb.append("Unknown screen\n");
		        	    
		        	    // Each block is encrypted on its own and written by backupBytes, so a
		        	    // reader can split the file by the length prefixes.
		        	    byte[] buf = Cipher.encryptWeak(sb.toString().getBytes());
		        	    backupBytes(out, buf);
		        	    DatabaseHelper dbh = DatabaseHelper.getHelper(me);
		        	    buf = null;
		        	    try
		        	    {
		        	    	buf = BackupAgent.backupFiles(null, dbh);
		        	    }
		        	    catch (Exception e)
		        	    {
		        	    	// a missing part is written as an empty block
		        	    }
		        	    buf = Cipher.encryptWeak(buf);
		        	    backupBytes(out, buf);
		        	    
		        	    buf = null;
		        	    try
		        	    {
		        	    	buf = BackupAgent.backupTransactions(null, dbh);
		        	    }
		        	    catch (Exception e)
		        	    {
		        	    	// a missing part is written as an empty block
		        	    }
		        	    buf = Cipher.encryptWeak(buf);
		        	    backupBytes(out, buf);
		        	    // Closing the DataOutputStream also closes the FileOutputStream beneath it
		        	    // and flushes the three blocks to the file.
		        	    out.close();
	        		}
	        		catch(Exception e)
	        		{
	        			Error.processException(e);
	        		}
	        	}
	    		sendEmail(address, subject, body, attachment);
	    	}
		}
		catch (Exception exc)
		{
			Error.processException("sendEmail", exc);
		}
	}

	/**
	 * Writes a four-byte big-endian length and then the bytes; 300 bytes become the int 300
	 * followed by the data, and null becomes a single int 0.
	 */
	private static void backupBytes(final DataOutputStream out, byte[] buf) throws IOException 
	{
		if(buf != null)
		{
			out.writeInt(buf.length);
			out.write(buf);
		}
		else
			out.writeInt(0);
	}
			
	public static void sendEmail(String to, String subject, String body, String attachment)
	{
		try
		{
			EngineActivity me = getInstance();
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL , new String[]{to});
	    	i.putExtra(Intent.EXTRA_SUBJECT, subject);
	    	i.putExtra(Intent.EXTRA_TEXT   , Html.fromHtml(body));
	    	if(attachment != null)
	    		i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+ attachment));
	    	try
	    	{
	    		me.startActivityForResult(Intent.createChooser(i, "Send mail..."), SEND_EMAIL);
	    	} 
	    	catch (ActivityNotFoundException ex) 
	    	{
	    		Toast.makeText(me, "There are no email clients installed.", Toast.LENGTH_SHORT).show();
	    	}
		}
		catch (Exception exc)
		{
			Error.processException("sendEmail", exc);
		}
    }
	
	@Override
    protected void onSaveInstanceState(Bundle outState) 
	{
		// The Facebook helper stores its session state in outState; onCreate passes the same
		// bundle to Session.restoreSession when the activity is recreated.
		try
		{
	        super.onSaveInstanceState(outState);
	        mUiHelper.onSaveInstanceState(outState);
		}
		catch (Exception exc)
		{
			Error.processException("onSaveInstanceState", exc);
		}
    }
    
	/**
	 * Each lifecycle transition goes to the ExpansionsManager with this activity and mHandler;
	 * failures are reported and do not interrupt the lifecycle method that called it.
	 */
	private void fireActivityStateChange(ActivityState state)
	{
		try
		{
			ExpansionsManager.getInstance(this).fireActivityStateChange(state, this, mHandler);
		}
		catch (Exception exc)
		{
			Error.processException("fireActivityStateChange", exc);
		}
	}
	
	/**
	 * Returns null until onCreate has run; callers that use the result directly assume the
	 * activity exists.
	 */
	public static EngineActivity getInstance()
	{
		if(instance == null)
		{
			Log.d("e", "e");
		}
		return instance;
	}
	
	/**
	 * finish() asks Android to close the activity and System.exit(0) then ends the whole process.
	 */
	public static void exit()
	{
		try
		{
			getInstance().finish();
			System.exit(0);
		}	
		catch (Exception exc)
		{
			Error.processException("exit()", exc);
		}
	}
	
	public static void openUrl(String url)
	{
		try
		{
			if (!(url.startsWith("http://") || url.startsWith("https://") || url.startsWith("market://")))
				url = "http://" + url;
	        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
	        getInstance().startActivity(browserIntent);
	    }
	    catch (Exception e)
	    {
	    	FlurryAgent.onError("openUrl", e.toString(), "EngineActivity");	   
	    }
	}
	
	/**
	 * Both the OK button and cancelling simply dismiss the dialog; no Cancel button is added
	 * because onNo is null.
	 */
	public void showMessage(String msg)
	{
		showMessageEx(msg, new DialogInterface.OnClickListener() {
		    public void onClick(DialogInterface dialog, int which) {
		    	dialog.dismiss();
		    }
		}, null,  new DialogInterface.OnCancelListener() {
		    public void onCancel(DialogInterface dialog) {
		    	dialog.dismiss();
		    }
		});
	}

	/**
	 * Posted through mHandler so it can be called from any thread. Nothing is shown while the
	 * activity is finishing, and each button or the cancel listener is added only when its
	 * listener is non-null.
	 */
	public void showMessageEx(final String msg, final DialogInterface.OnClickListener onOk,
			final DialogInterface.OnClickListener onNo, 
			final DialogInterface.OnCancelListener onCancel)
	{
		mHandler.post(new Runnable() {
			@Override
			public void run()
			{
				if (!EngineActivity.this.isFinishing())
				{	
					AlertDialog.Builder builder = new AlertDialog.Builder(EngineActivity.this);
			    	builder.setTitle(getString(R.string.app_name))
			    			.setMessage(msg);
			    	if (onOk != null)
			    		builder.setPositiveButton(getResources().getString(R.string.OK), onOk);
			    	if (onNo != null)
			    		builder.setNegativeButton(getResources().getString(R.string.cancel), onNo);
			    	if (onCancel != null)
			    		builder.setOnCancelListener(onCancel);
			    	AlertDialog ad = builder.create();
					ad.show();
				}
			}
		});
	}
	
	// null makes SSLContext use the platform's default trust managers
    private static TrustManager[] mTrustManagers = null;
    
    /**
     * Plugs a TLS SSLContext, initialised with mTrustManagers, into HttpClient's socket factory;
     * both createSocket overloads take sockets from that context. It is an inner class, so it can
     * only be built from an EngineActivity instance, as getNewHttpClient does.
     */
    class MySSLSocketFactory extends SSLSocketFactory 
    {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        
        public MySSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, 
		            KeyStoreException, UnrecoverableKeyException 
        {
            super(truststore);
            sslContext.init(null, mTrustManagers, null);
        }
    
        @Override
        public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException 
        {
            return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
        }
    
        @Override
        public Socket createSocket() throws IOException 
        {
            return sslContext.getSocketFactory().createSocket();
        }
    }
    
    /**
     * Builds an HTTP/1.1 client with UTF-8 content, a 3000 ms connect timeout and a thread-safe
     * connection manager, with http on port 80 and https on port 443 through MySSLSocketFactory.
     * If any step throws, a default DefaultHttpClient is returned instead.
     */
    private HttpClient getNewHttpClient() 
    {

    	DefaultHttpClient client;
    	
    	try
    	{
	        // The trust store is loaded empty with load(null, null); SSLSocketFactory's
	        // constructor needs a KeyStore, while the sockets come from the SSLContext.
	        KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
	        trustStore.load(null, null);
	
	        SSLSocketFactory sf = new MySSLSocketFactory(trustStore);
	        sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
	
	        HttpParams params = new BasicHttpParams();
	        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
	        HttpProtocolParams.setContentCharset(params, "UTF-8");
	        HttpConnectionParams.setConnectionTimeout(params, 3000);
	        
	        SchemeRegistry registry = new SchemeRegistry();
	        registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
	        registry.register(new Scheme("https", sf, 443));
	
	        ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);
	
	        client = new DefaultHttpClient(ccm, params);
    	}
    	catch (Exception exc)
    	{
    		Error.processException(exc);
    		client = new DefaultHttpClient();
    	}
    	
    	return client;
    }
	
	/**
	 * Set in onCreate from either the debug or the release resource; an empty or null value turns
	 * off promo posting and checking.
	 */
	protected static String mPromoCodeUrl = null;

	private static boolean canPostPromoCode()
	{
		return (mPromoCodeUrl != null && mPromoCodeUrl.length() > 0);
	}

	/**
	 * The promo code and account e-mail are read on the calling thread, and the POST runs on a
	 * separate thread because purchaseProcessed calls this on the UI thread, where Android forbids
	 * network access. The server reply is discarded.
	 */
	private static void postPromoCode(final PaymentTransaction pt)
	{
		if (canPostPromoCode())
		{
			final String promocode = getPromocode();
			
			final EngineActivity ea = getInstance();
			final String gmail = ea.getUserEmail();
			
			Thread t = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						ea.postPromocodeRequest(pt.paymentId, gmail, promocode);
					}
					catch (Exception e)
					{
						Error.processException("sendPromo", e);
					}
				}
			}, "SP-Thread");
			
			t.start();
		}
	}

	/**
	 * Returns the name of the first account of type com.google, or an empty string when there is
	 * none.
	 */
	private String getUserEmail()
	{
		AccountManager manager = (AccountManager) getSystemService(Context.ACCOUNT_SERVICE);
		Account[] list = manager.getAccounts();
		for (Account account : list)
		{
			if (account.type.equalsIgnoreCase("com.google"))
				return account.name;
		}
		return "";
	}

	/**
	 * The engine's promo code is used when it is non-empty, otherwise the fixed default code
	 * below.
	 */
	protected static String getPromocode()
	{
		String code = NativeEngineCallbacks.getGamePromocode();
		if (code == null || code.length() <= 0)
			code = "0013TDI";
		return code;
	}

	/**
	 * POSTs promo_code, email, app_id and, when non-empty, purchaseId to mPromoCodeUrl and returns
	 * the response body. It returns null when the URL is empty, when there is no entity or when
	 * any exception is caught. It also replaces the process-wide default HttpsURLConnection socket
	 * factory.
	 */
	private String postPromocodeRequest(String paymentId, String gmail, String promocode)
	{
		try
		{
			if (mPromoCodeUrl == null || mPromoCodeUrl.length() == 0)
				return null;
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, mTrustManagers, null);

			HttpsURLConnection.setDefaultSSLSocketFactory(sc.getSocketFactory());
			HttpClient httpclient = getInstance().getNewHttpClient();
			HttpPost httppost = new HttpPost(mPromoCodeUrl);

			try
			{
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(4);
				nameValuePairs.add(new BasicNameValuePair("promo_code", promocode));  
				nameValuePairs.add(new BasicNameValuePair("email", gmail));  
				nameValuePairs.add(new BasicNameValuePair("app_id", getPackageName()));  
				if (paymentId != null && paymentId.length() > 0)
					nameValuePairs.add(new BasicNameValuePair("purchaseId", paymentId));	
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse response = httpclient.execute(httppost);

				if (response != null)
				{
					HttpEntity responseEntity = response.getEntity();
					if (responseEntity != null)
					{
						String s = EntityUtils.toString(responseEntity);
						Log.d("engine", s);
						return s;
					}
				}
			}
			catch (ClientProtocolException e)
			{
				// The rethrown exceptions reach the outer catch, which reports them and makes the
				// method return null.
				throw(e);
			}
			catch (IOException e)
			{
				throw(e);
			}
			finally
			{
				// Runs after the body has been read into a String by EntityUtils, so the returned
				// text is complete when the connection manager shuts down.
				httpclient.getConnectionManager().shutdown();
			}
		}
		catch (Exception e)
		{
			Error.processException(e);
		}
		return null;
	}
	
	/**
	 * Loads the transaction by row id and returns when it is missing. The rest runs on the UI
	 * thread: an optional promo post, then processingTime set to now and saved, which keeps
	 * onCreate from resending it, and finally the PaymentManager is notified.
	 */
	public static void purchaseProcessed(long _id)
	{
		try
		{
			Log.d("engine", "purchaseProcessed");
			final DatabaseHelper dbh = DatabaseHelper.getHelper(getInstance());
			final PaymentTransaction pt = dbh.getTransaction(_id);
			if (pt == null)
			{
				Log.d("engine", "error 1209");
				return;
			}
			final long _id1 = _id;
			getInstance().runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					try
					{
						if (canPostPromoCode())
							postPromoCode(pt);
						pt.processingTime = System.currentTimeMillis();
						dbh.saveTransaction(_id1, pt);
						final PaymentManager pm = PaymentManager.getInstance();
						pm.purchaseProcessed(pt);
					}
					catch(Exception exc)
					{
						Error.processException(exc);
					}
				}
			});
		}
		catch (Exception e)
		{
			Error.processException(e);
		}
	}
	
	/**
	 * The game's id is mapped to a GameCircle id, and an unmapped id is only logged. The progress
	 * value is sent with the game id as extra data, the client's readiness is captured for the
	 * error log, and the callback logs failures only.
	 */
	public static void updateAmazonGameCircleProgress(final String id, final float count) 
	{
		EngineActivity instance = EngineActivity.getInstance();
		AmazonGames gameClient = instance.agsGameClient;
		if (gameClient != null)
		{
			try
			{
				AchievementsClient acClient = gameClient.getAchievementsClient();
				final String amazonId = AwardsHelper.getHelper().getAchievementId(id);
				if(amazonId == null)
				{
					Log.d("amazonGC", "Can't find:" + id);
					return;
				}
				final boolean ready = gameClient.isReady();
				AGResponseHandle<UpdateProgressResponse> rh = acClient.updateProgress(amazonId, count, id);
				rh.setCallback(new AGResponseCallback<UpdateProgressResponse>() 
				{
					public void onComplete(final UpdateProgressResponse result) 
					{
						if (result.isError())
						{
							String message = id+":"+amazonId+":"+count+":"+ready+":";
							message += result.toString();
							android.util.Log.d("amazonGC", message);
						}
					}
				});
			}
			catch(Exception exc)
			{
				Error.processException(exc);
			}
		}
	}
	

	/**
	 * Opens the overlay listing all leaderboards when a GameCircle client exists, and otherwise
	 * does nothing.
	 */
	public static void showAmazonGameCircleLeaderboard() 
	{
		try
		{
			EngineActivity instance = EngineActivity.getInstance();
			AmazonGames gameClient = instance.agsGameClient;
			if (gameClient != null)
			{
				LeaderboardsClient leaderboardsClient = gameClient.getLeaderboardsClient();
				leaderboardsClient.showLeaderboardsOverlay();
			}
		}
		catch(Exception exc)
		{
			Error.processException(exc);
		}
	}

	/**
	 * Maps the game's leaderboard id to a GameCircle id, logs and returns when there is none, and
	 * submits the score with the game's id attached; only failed submissions are logged.
	 */
	public static void updateAmazonGameCircleLeaderboard(final String leaderboardId, int score) 
	{
		try
		{
			EngineActivity instance = EngineActivity.getInstance();
			AmazonGames gameClient = instance.agsGameClient;
			if (gameClient != null)
			{
				LeaderboardsClient lbClient = gameClient.getLeaderboardsClient();
				if(lbClient != null)
				{
					final String amazonId = AwardsHelper.getHelper().getLeaderboardId(leaderboardId);
					if(amazonId == null)
					{
						Log.d("amazonGC", "Can't find:" + leaderboardId);
						return;
					}
					lbClient.submitScore(amazonId, score, leaderboardId)
					.setCallback(new AGResponseCallback<SubmitScoreResponse>() 
					{
					    public void onComplete(final SubmitScoreResponse result) 
					    {
					        if (result.isError())
					        {
					        	Log.d("amazonGC", leaderboardId+":"+amazonId+":"+result.toString());
					        }
					    }
					});				
				}
			}
		}
		catch(Exception exc)
		{
			Error.processException(exc);
		}
	}
	
	/**
	 * Restores the whole database from a backup blob. The profile is reloaded on the GL thread
	 * only when the restore succeeds, and the result is returned to the caller.
	 */
	public static boolean restoreAll(byte[] data) 
	{
    	Log.d("engine", "restore all");
		DatabaseHelper dbh = DatabaseHelper.getHelper(getInstance());
		boolean res = DbBackup.restoreAll(dbh, data); 
		if(res)
			getInstance().reloadProfile();
		return res;
	}
	
    /**
     * Once the service is ready, a Whispersync download is posted to the UI thread with conflicts
     * resolved to the cloud copy, and its result goes to mWhispersyncBlobCallback. A not-ready
     * status is only logged, since the switch returns for every value.
     */
    AmazonGamesCallback agsGameCallback = new AmazonGamesCallback() 
    {
        @Override
        public void onServiceReady() 
        {
        	EngineActivity ea = EngineActivity.getInstance();
        	if(ea != null)
        	ea.getHandler().post(new Runnable() 
        	{
        		@Override
        		public void run() 
        		{
		        	try
		        	{
			        	Log.d("amazonGC", "ready");
			        	WhisperSyncClient whisperSync = 
			                    AmazonGamesClient.getInstance().getWhisperSyncClient();
			            SynchronizeBlobRequest syncBlobRequest = 
			            		new SynchronizeBlobRequest(mWhispersyncBlobCallback);
			            syncBlobRequest.setConflictStrategy(ConflictStrategy.AUTO_RESOLVE_TO_CLOUD);
			            whisperSync.synchronize(syncBlobRequest);
		        	}
		        	catch(Exception exc)
		        	{
		        		Error.processException(exc);
		        	}
        		}});
        }

        @Override
        public void onServiceNotReady(AmazonGamesStatus reason) 
        {
        	Log.d("amazonGC", reason.toString());
            switch (reason) 
            {
                default:
                    return;
            }
        }
    };

	/**
	 * Shared by the download started when the service is ready and the uploads in
	 * runBackup(String), so both report to the same callback object.
	 */
	protected static SynchronizeBlobCallback mWhispersyncBlobCallback = new WhispersyncBlobCallback();    

	/**
	 * Only when GameCircle or Whispersync is enabled, sends one reset request for each achievement
	 * id in the awards config; each response is only logged.
	 */
	public static void resetAmazonGameCircleProgress() 
	{
		EngineActivity me = EngineActivity.getInstance();
		if(me != null)
			if(me.agcEnabled)
			{
				AchievementsClient achievementsClient = me.agsGameClient.getAchievementsClient();
				for(String id : AwardsHelper.getHelper().getAchievementsIds())
				{
					AGResponseHandle<RequestResponse> resetAchievements = achievementsClient.resetAchievement(id); 
					resetAchievements.setCallback(new AGResponseCallback<RequestResponse>() {
						public void onComplete(RequestResponse response) 
						{
							Log.d("GC", response.toString());
						}
					});
				}
			}
	}
	
	/**
	 * Opens the Whispersync revert screen. Chosen data is restored on the GL thread and accepted
	 * by returning true, while cancellation and failure are ignored.
	 */
	public static void showBackupManager()
	{
		try
		{
			EngineActivity instance = EngineActivity.getInstance();
			AmazonGames gameClient = instance.agsGameClient;
			if (gameClient != null)
			{
				    WhisperSyncClient whisperSync = gameClient.getWhisperSyncClient();
				    whisperSync.requestRevert(new RevertBlobCallback() 
				    {
						@Override
						public void onPlayerCancelled() {}
						@Override
						public void onRevertFailure(ErrorCode error) {}
						@Override
						public boolean onRevertedGameData(final byte[] data) 
						{
							getInstance().mGLSurfaceView.queueEvent(new Runnable() 
							{
								@Override
								public void run() 
								{
									restoreAll(data);
								}
							});
							return true;
						}
				    });				    
			}
		}
		catch(Exception exc)
		{
			Error.processException(exc);
		}
	}
	
	/**
	 * A null or empty id opens the overlay with all leaderboards; any other id opens that single
	 * leaderboard.
	 */
	public static void showAmazonGameCircleLeaderboard(String leaderboardId)
	{
		try
		{
			EngineActivity instance = EngineActivity.getInstance();
			AmazonGames gameClient = instance.agsGameClient;
			if (gameClient != null)
			{
				LeaderboardsClient lbClient = gameClient.getLeaderboardsClient();
				if (leaderboardId == null || leaderboardId.length() == 0)
					lbClient.showLeaderboardsOverlay();
				else
					lbClient.showLeaderboardOverlay(leaderboardId);
			}
		}
		catch(Exception exc)
		{
			Error.processException(exc);
		}
	}
	
    /**
     * Queued on the GL thread so the renderer reloads the profile on its own thread; nothing
     * happens if the GL surface does not exist yet.
     */
    void reloadProfile()
    {
    	runOnGLThread(new Runnable()
    	{
			@Override
			public void run()
			{
		    	mRenderer.reloadProfile();
			}
    	});
    }
	
	public static void showAmazonGameCircleAchievements()
	{
		try
		{
			EngineActivity instance = EngineActivity.getInstance();
			AmazonGames gameClient = instance.agsGameClient;
			if (gameClient != null)
			{
				AchievementsClient achievementsClient = gameClient.getAchievementsClient();
				achievementsClient.showAchievementsOverlay();
			}
		}
		catch(Exception exc)
		{
			Error.processException(exc);
		}
	}
	
	public Handler getHandler()
	{
		return mHandler;
	}

	/**
	 * Shows the wait screen and posts the code on a background thread without a purchase id. The
	 * result is 0 when rs is 1 or errorCode is 3, 1 for any other server answer, and 2 for no
	 * response or any exception, including JSON errors. For example, {"rs":0,"errorCode":5} gives
	 * 1. The wait screen is removed before the result reaches the GL thread.
	 */
	public static void checkPromocode(final String code)
	{
		final EngineActivity ea = getInstance();
		if (ea != null)
		{
			ea.showWaitScreen(true);
			Thread t = new Thread(new Runnable()
			{
				@Override
				public void run()
				{
			    	int errCode = 1;
			    	try 
			    	{
						String gmail = ea.getUserEmail();
						String res = ea.postPromocodeRequest(null, gmail, code);
						if (res != null)
						{
							Log.d("checkPromocode", res);
							JSONObject jo = new JSONObject(res);
							if (jo.getInt("rs") == 1)
							{
								errCode = 0;
							}
							else
							{
								final int errorCode = jo.getInt("errorCode");
								if (errorCode == 3)
								{
									errCode = 0;
								}
							}
						}
						else
							errCode = 2;
					}
					catch (Exception e)
					{
						errCode = 2;
						Error.processException(e);
					}
					finally
					{
						ea.showWaitScreen(false);
					}
					final int v = errCode;
					ea.runOnGLThread(new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								NativeEngineCallbacks.promocodeChecked(v);
							}
							catch (Exception e)
							{
								Error.processException(e);
							}
						}
					});
				}
			});
			t.setName("postPromo");
			t.start();			
		}

	}
	
	/**
	 * Show and hide must alternate: adding mProgressFramelayout while it already has a parent
	 * throws, and the catch only reports it. While the overlay is up the GL view is disabled.
	 */
	protected void showWaitScreen(final boolean show)
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					if (show)
					{
						mFramelayout.addView(mProgressFramelayout);
						mGLSurfaceView.setEnabled(false);
					}
					else
					{
						mFramelayout.removeView(mProgressFramelayout);
						mGLSurfaceView.setEnabled(true);
					}
				}
				catch (Exception e)
				{
					Error.processException(e);
				}
			}
		});		
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    return(super.onKeyDown(keyCode, event));
	}	
	
	/**
	 * enable set to true clears keep-screen-on so the device may sleep, and false restores the
	 * flag that onCreate sets; the change is made on the UI thread.
	 */
	public static void enableSleep(final boolean enable)
	{
		if (getInstance() != null)
		{
			final Window window = getInstance().getWindow();

			if (window != null)
			{
				getInstance().runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						if (enable)
							window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
						else
							window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
					}
				});
			}
		}
	}
	
	/**
	 * Does nothing without a banner; otherwise, on the UI thread, the banner view is made visible
	 * and another ad is requested.
	 */
	public static void showBanner()
	{
		try
		{
			final EngineActivity me = getInstance();
			if(me != null)
				if(me.mBanner != null)
					me.runOnUiThread(new Runnable()
					{
						@Override
						public void run()
						{
							try
							{
								View bannerView = me.findViewById(R.id.burstly_bannerview);
								if(bannerView != null)
								{
									bannerView.setVisibility(View.VISIBLE);
									me.mBanner.showAd();
								}
							}
							catch (Exception e)
							{
								Error.processException(e);
							}
						}
					});
		}
		catch (Exception e)
		{
			Error.processException(e);
		}
	}
		
	/**
	 * GONE removes the banner from layout on the UI thread, while the banner object and its ad
	 * stay in place for showBanner.
	 */
	public static void hideBanner()
	{
		final EngineActivity me = getInstance();
		if(me != null)
			if(me.mBanner != null)
				me.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							View bannerView = me.findViewById(R.id.burstly_bannerview);
							if(bannerView != null)
								bannerView.setVisibility(View.GONE);
						}
						catch (Exception e)
						{
							Error.processException(e);
						}
					}
				});
	}
	
	/**
	 * Opens the offer wall for the configured currency with request code 255; that result is not
	 * claimed by onActivityResult and goes to the expansions.
	 */
	public static void sponsorPayShowOfferPage()
	{
		try
		{
			EngineActivity me = getInstance();
			Resources resources = me.getResources();
			String currencyName = resources.getString(R.string.sponsorpay_currency_name_prefs_key);
			me.startActivityForResult(SponsorPayPublisher.getIntentForOfferWallActivity(me.getApplicationContext(), false, currencyName, null), 255);
		}
		catch (Exception exc)
		{
			Error.processException("sponsorPayShowOfferPage", exc);
		}
	}
	
	public static void sponsorPayRequestNewCoins()
	{
		try
		{
			EngineActivity me = getInstance();
			me.sponsorPayRequestCoins();
		}
		catch (Exception exc)
		{
			Error.processException("sponsorPayRequestNewCoins", exc);
		}
	}
	
	/**
	 * Asks the currency server for the coins earned since the last transaction; the fetched
	 * transaction id appears only in the log. A delta is passed to sponsorPaySaveCoins and errors
	 * are only logged.
	 */
	private void sponsorPayRequestCoins()
	{
		try
		{
			Resources resources = getResources();
			final String currencyName = resources.getString(R.string.sponsorpay_currency_name_prefs_key);
			
			SPCredentials credentials = SponsorPay.getCurrentCredentials();
			final String usedTransactionId = VirtualCurrencyConnector.fetchLatestTransactionId(getApplicationContext(), credentials.getCredentialsToken());
			
			SPCurrencyServerListener requestListener = new SPCurrencyServerListener()
			{
			    public void onSPCurrencyServerError(final CurrencyServerAbstractResponse response)
			    {
			        Log.d("Response or Request Error", String.format("%s\n%s\n%s\n", response.getErrorType(), response.getErrorCode(), response.getErrorMessage()));
			    }

			    public void onSPCurrencyDeltaReceived(final CurrencyServerDeltaOfCoinsResponse response)
			    {
			        Log.d("Response From Currency Server", String.format("Delta of Coins: %s\n\nUsed Latest Transaction ID: %s\n\nReturned Latest Transaction ID: %s\n\n", response.getDeltaOfCoins(), usedTransactionId, response.getLatestTransactionId()));
			        sponsorPaySaveCoins(response.getDeltaOfCoins());
			    }
			};
			SponsorPayPublisher.requestNewCoins(getApplicationContext(), requestListener, currencyName);
		}
		catch (Exception exc)
		{
			Error.processException("sponsorPayRequestNewCoins", exc);
		}
	}

	/**
	 * Keeps an unspent balance: the stored value plus the delta, each truncated to int, so a
	 * stored 5 and a delta of 3.7 give 8. The new balance is offered to the native side on the GL
	 * thread. If accepted, the offered amount is subtracted from whatever is stored by then, so
	 * coins added in the meantime remain.
	 */
	private void sponsorPaySaveCoins(double deltaOfCoins)
	{
		try
		{
			final SharedPreferences sharedPreferences = getPreferences(MODE_PRIVATE);
			final int coins = (int)sharedPreferences.getLong(PREF_SPONSORPAY_COINS, 0) + (int)deltaOfCoins;
			// The int coins value widens to the long overload, which matches the getLong reads of
			// this key.
			savePreference(PREF_SPONSORPAY_COINS, coins);
			runOnGLThread(new Runnable() 
			{
				@Override
				public void run() 
				{
					boolean spendPoints = SPNativeDelegate.OnEarnPoints(coins);
					Log.d("engine", "[SponsorPayDelegate] Update points: " + coins + " " + spendPoints);
					if (spendPoints)
						savePreference(PREF_SPONSORPAY_COINS, (int)sharedPreferences.getLong(PREF_SPONSORPAY_COINS, 0) - coins);
				}
			});
		}
		catch (Exception exc)
		{
			Error.processException("sponsorPaySaveCoins", exc);
		}
	}
	
	/**
	 * Shows or hides the bottom bar on the UI thread; nothing happens when TelbeVio was not set
	 * up, since mZeeBar is then null.
	 */
	public static void telbeVioShowBar(final boolean show)
	{
		EngineActivity me = getInstance();
		if(me != null)
		{
			final UpdatedLayout banner = me.mZeeBar;
			if(banner != null)
				me.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							banner.setVisibility(show ? View.VISIBLE : View.GONE);
						}
						catch (Exception e)
						{
							Error.processException(e);
						}
					}
				});
		}
	}
	
	/**
	 * Each call creates and loads a new flyer, replacing mZeeFlyer; it runs only when the bottom
	 * bar exists.
	 */
	public static void telbeVioShowFlayer()
	{
		final EngineActivity me = getInstance();
		if(me != null)
			if(me.mZeeBar != null)
				me.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						try
						{
							me.mZeeFlyer = TelbeVio.createFlyer(me, R.id.zee_flyer_view);
							me.mZeeFlyer.load();
						}
						catch (Exception e)
						{
							Error.processException(e);
						}
					}
				});
	}
	
	/**
	 * Points are sent only when the bottom bar exists; the time value is passed through unchanged.
	 */
	public static void telbeVioSendPoints(final int points, int time)
	{
		Log.d("ZR", String.format("points:%d, time:%d", points, time));
		final EngineActivity me = getInstance();
		if(me != null)
			if(me.mZeeBar != null)
				TelbeVio.sendPoints(points, time);	
	}

	/**
	 * The return value reflects the cache state at call time on the caller's thread, and an
	 * unknown zone returns false and does nothing. The UI-thread task checks the cache again: it
	 * shows the ad and caches another when one is ready, otherwise it only starts caching.
	 */
	public static boolean showInterstitial(String zone)
	{
		boolean r = false;
		final EngineActivity me = getInstance();
		if(me != null)
		{
			if(me.mInterstitials != null)
			{
				final BurstlyInterstitial bi = me.mInterstitials.get(zone);
				if(bi != null)
				{
					r = bi.hasCachedAd();
					me.runOnUiThread(new Runnable() 
					{
						@Override
						public void run() 
						{
							try
							{
					    		if(!bi.hasCachedAd())
					    			bi.cacheAd();
					    		else
					    		{
					    			bi.showAd();
					    			bi.cacheAd();
					    		}			    
							}
							catch (Exception e)
							{
								Error.processException(e);
							}
						}
					});		
				}
			}
		}
		return r;
	}
}
