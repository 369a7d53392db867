package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.telbevio.sdk.TelbeVio;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Downloads and stores language packs and keeps track of the
 * currently used locale level. Level 1 is the application's
 * default locale built into the apk file.
 */
public final class LocaleManager implements Handler.Callback {
	private static LocaleManager instance;

	/**
	 * Currently used locale level; 1 is the application default.
	 */
	private int currentLocale = 1;
	/**
	 * Stored locale version.
	 */
	private int storedVersion = 0;
	
	/**
	 * Path to the folder where language files will be saved.
	 */
	private String storagePath;

	/**
	 * Handler to deliver callbacks to all locale listeners.
	 */
	private Handler handler = new Handler(this);
	private Vector<LocaleListener> listeners = new Vector<LocaleListener>();
	
	private LocaleManager() {
		
	}
	
	/**
	 * Retrieves the locale manager. If instance wasn't created before
	 * creates a new one.
	 * @return manager of languages
	 */
	public static synchronized LocaleManager getInstance() {
		if(instance == null) {
			instance = new LocaleManager();
		}
		return instance;
	}
	
	/**
	 * Add listener for the loading locale process.
	 * @param listener is the LocaleListener added
	 */
	public void addListener(LocaleListener listener) {
		if(listener != null) {
			listeners.add(listener);
		}
	}
	
	/**
	 * Retrieves locale level that is currently used when reading resources.
	 * @return locale level
	 */
	public int getCurrentLocale() {
		return currentLocale;
	}
	
	/**
	 * Asynchronously selects or loads the language data.
	 * @param context is the Context for detecting default language 
	 */
	public void initialize(Context context) {
		// if there is no authorization yet then select language here
		if(!TelbeVio.isAuthorized()) {
			LanguageSelectorThread selector = new LanguageSelectorThread(context, null);
			selector.start(); // it will automatically download resources
		} else {
			loadLocale(context, currentLocale, null);
		}
	}
	
	/**
	 * Requests locale data by level.
	 * @param context is the current context
	 * @param level is the locale level to load
	 * @param listener is the LocaleListener that can receive the result of locale loading
	 * success or fail 
	 */
	public void loadLocale(Context context, int level, LocaleListener listener) {
		addListener(listener);
		Message msg = handler.obtainMessage(11, listener);
		if(storagePath == null) {
			throw new IllegalArgumentException("Call setStoragePrefix() before");
		}
		LanguageDownloadThread loader = new LanguageDownloadThread(context, level, msg);
		loader.start();
	}
	
	
	/**
	 * Method to save current locale settings to the file.
	 * @param level is the locale level we save to a file
	 * @param version locale version
	 */
	void saveStorage(int level, int version) {
		if(storagePath == null) {
			throw new IllegalArgumentException("Call setStoragePrefix() before");
		}
		FileOutputStream fis = null;
		DataOutputStream dis = null;
		File storageFile = new File(storagePath + "storage.txt");
		try {
			fis = new FileOutputStream(storageFile);
			dis = new DataOutputStream(fis);
			dis.writeInt(level);
			dis.writeInt(version);
			currentLocale = level;
			storedVersion = version;
			dis.close();
			fis.close();
		} catch(IOException ex) {
			try {
				if(fis != null) fis.close();
			} catch(IOException e) {
			}
		}
	}


	/**
	 * Reads the stored locale level and version.
	 * @return locale level and version; level 1 is the default language.
	 */
	private int[] loadStorage() {
		if(storagePath == null) {
			throw new IllegalArgumentException("Call setStoragePrefix() before");
		}
		FileInputStream fis = null;
		DataInputStream dis = null;
		int level = 1;
		int version = 0;
		File storageFile = new File(storagePath + "storage.txt");
		try {
			fis = new FileInputStream(storageFile);
			dis = new DataInputStream(fis);
			level = dis.readInt();
			version = dis.readInt();
			dis.close();
			fis.close();
		} catch(IOException ex) {
			try {
				if(fis != null) fis.close();
			} catch(IOException e) {
			}
		}
		return new int[] {level, version};
	}

	/**
	 * Returns prefix to where locale files are stored.
	 * @return path where locale files are stored
	 */
	public String getStoragePrefix() {
		return storagePath;
	}

	public void setStoragePrefix(String prefix) {
		Character lastCharacter = prefix.charAt(prefix.length()-1);
		synchronized (instance) {
			storagePath = prefix;
			if(lastCharacter.charValue() != '/') {
				storagePath = new StringBuilder(storagePath).append('/').toString(); 
			}
			int[] ids = loadStorage();
			currentLocale = ids[0];
			storedVersion = ids[1];
		}

	}

	/**
	 * Check if locale data was downloaded fully. If true then resources are complete with respect
	 * specified locale.
	 * @param level is the locale level to check
	 * @param version is the version of the locale data
	 * @return true if level has been downloaded
	 */
	public boolean isLocaleReady(int level, int version) {
		if(storagePath == null) {
			throw new IllegalArgumentException("Call setStoragePrefix() before");
		}
		if(level == 1) {
			return true;
		}
		if(version != storedVersion) {
			return false;
		}

		String path = getLocaleFilePath(level);
		File file = new File(path);
		return file.canRead();
	}


	/**
	 * Makes path to the locale file that can be requested by the filesystem tools.
	 * Note: path is built according to the current storage prefix
	 * @param level is the locale level
	 * @return path to the file
	 */
	public String getLocaleFilePath(int level) { 
		return buildLocaleFilePath(level, storagePath);
	}

	/**
	 * Make path to the locale file according to the given storage prefix.
	 * @param locale is the locale level
	 * @param prefix is the prefix for files storage
	 * @return path to the locale file
	 */
	public static String buildLocaleFilePath(int locale, String prefix) {
		StringBuilder builder = new StringBuilder(prefix);
		builder.append("locale.").append(locale).append(".zip");
		return builder.toString();
	}

	public void onLocaleChanged(int level) {
	}

	/**
	 * Handles loading language result.
	 */
	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 11:
		    boolean success = (msg.arg1 == 0);
		    for(LocaleListener listener : listeners) {
		    	if(success) {
		    		listener.refresh();
		    	} else {
		    		listener.onRelease();
		    	}
		    }
		    // the listener given with this load hears of it once
		    listeners.remove(msg.obj);
		    break;
		default:
			Log.e("Loader", "Message:" + msg.what + " wasn't recognised");
			break;
		}
		return true;
	}

}
