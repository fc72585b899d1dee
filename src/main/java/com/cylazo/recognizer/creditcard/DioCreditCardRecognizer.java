/*
 * Wraps an OCR engine for reading card images as a process-wide singleton. initialize copies
 * license and dictionary assets into the app's files directory, checks the license, starts the
 * engine with account values from AccountInfo, checks authorization and opens one OCR session.
 * recognize feeds a Bitmap into that session and stores the raw result, which getResult later
 * parses into a DioCreditCardInfo; finalizeEngine stops the session and releases the engine.
 * ocrSession and recogResult are shared by these calls; recognize and finalizeEngine serialize on
 * lock, while initialize and getResult do not take it.
 */
package com.cylazo.recognizer.creditcard;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.cylazo.recognizer.creditcard.util.Utils;
import com.selvasai.LicenseChecker;
import com.sinovoice.hcicloudsdk.api.HciCloudSys;
import com.sinovoice.hcicloudsdk.api.ocr.HciCloudOcr;
import com.sinovoice.hcicloudsdk.common.AuthExpireTime;
import com.sinovoice.hcicloudsdk.common.InitParam;
import com.sinovoice.hcicloudsdk.common.Session;
import com.sinovoice.hcicloudsdk.common.ocr.OcrConfig;
import com.sinovoice.hcicloudsdk.common.ocr.OcrInitParam;
import com.sinovoice.hcicloudsdk.common.ocr.OcrRecogResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DioCreditCardRecognizer {
	
	public static final boolean DEBUG = false;
	
	public static final int ERROR_CODE_SUCCESS = 0;
	public static final int ERROR_CODE_FAIL = 1;
	public static final int ERROR_CODE_FILE_NOT_FOUND = 2;
	public static final int ERROR_CODE_LICENSE_CHECK_FAILED = 3;
	public static final int ERROR_CODE_NOT_INITIALIZED = 4;
	
	/**
	 * Each name must appear, ignoring case, in the assets data folder and must then exist in the
	 * files directory, or initialize returns ERROR_CODE_FILE_NOT_FOUND.
	 */
	private static final String requiredFileNames[] = {
		"bc.dgt.dct",
		"bc.inf.dct",
		"bc.nad.dct",
		"bc.sys.dct",
		"Default.conf",
		"result_json.tpl"
	};
	
	private Session ocrSession = null;
	private OcrRecogResult recogResult;
	
	private AccountInfo accountInfo;
	
	private final Object lock = new Object(); 
	
	private static DioCreditCardRecognizer instance;
	
	private DioCreditCardRecognizer() {
	};
	
	/**
	 * Lazily creates the single instance; synchronized so that two concurrent first calls cannot
	 * create two instances.
	 */
	public synchronized static DioCreditCardRecognizer getInstance() {
		if (instance == null) {
			instance = new DioCreditCardRecognizer();
		}
		return instance;
	}
	
	/**
	 * Returns the license checker's code, where 0 means valid; a missing file gives 3 without
	 * calling the checker.
	 */
	private static int checkLicense(Context context, File licenseFile) {
		if (licenseFile.exists())
			return LicenseChecker.checkLicense(context, licenseFile.getAbsolutePath());
		else
			return 3;
	}
	
	/**
	 * Copies without forced overwrite, so an existing file whose size matches the asset is kept as
	 * it is.
	 */
	private void copyAsset(Context context, String assetFileName, String destName) {
		copyAssetFile(context, assetFileName, destName, false);
	}
	
	/**
	 * The copy runs when the target is missing, when overWrite is set, or when its size differs
	 * from the asset's available() count. Exceptions are only printed; a copy that fails while
	 * writing deletes the partly written file, so callers find the file missing.
	 */
	private static void copyAssetFile(Context context, String assetFileName, String destName, boolean overWrite) {
		File destFile = new File(context.getFilesDir(), destName);
		
		InputStream is = null;
		FileOutputStream fos = null;
		
		try {
			byte[] buffer = new byte[1024]; 
			int len = -1; 
			
			is = context.getAssets().open(assetFileName);  
			
			boolean needCopy = false;
			if (!destFile.exists()) {
				needCopy = true;
			}
			
			if (overWrite && destFile.exists())
				needCopy = true;
			
			if (destFile.exists() && destFile.length() != is.available()) {
				needCopy = true;
			}
			
			if (needCopy) {
				destFile.delete();
				fos = new FileOutputStream(destFile);  
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace();
			if (fos != null)
				destFile.delete();
		} finally {
			if (is != null) {  
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
			
			if (fos != null) {  
				try {
					fos.close();
				} catch (IOException e) {
					e.printStackTrace();
				} 
			}
		}
	}
	
	public int finalizeEngine() {
		synchronized (lock) {
			int errorCode = 0; 
			
			// Stop is retried every 100 ms while it reports an error, up to 50 more attempts, or
			// about five seconds.
			if (ocrSession != null) {
				errorCode = HciCloudOcr.hciOcrSessionStop(ocrSession);
				int delay = 50;
				while (errorCode != 0 && delay > 0) {
					try {
						Thread.sleep(100);
						delay--;
						errorCode = HciCloudOcr.hciOcrSessionStop(ocrSession);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
			
			// The returned code depends only on the two release calls below: if either fails, the
			// result is ERROR_CODE_FAIL.
			int result = ERROR_CODE_SUCCESS;
			
			errorCode = HciCloudOcr.hciOcrRelease();
			if (errorCode != 0) {
				Log.e("SelvasLog", "OcrRelease return " + errorCode);
				errorCode = ERROR_CODE_FAIL;
			}
			
			// errorCode is already 0 or 1 here, so the OR keeps an OCR release failure visible
			// even when the system release succeeds.
			errorCode |= HciCloudSys.hciRelease();
			if (errorCode != 0) {
				Log.e("SelvasLog", "Release return " + errorCode);
				result = ERROR_CODE_FAIL;
			}
			
			return result;
		}
	}
	
	/**
	 * Returns null until recognize has reached its recognition step. Otherwise returns a new
	 * DioCreditCardInfo, which stays unfilled when the engine produced no text. Reads recogResult
	 * without the lock, so call it after recognize has returned.
	 */
	public DioCreditCardInfo getResult() {
		
		if (recogResult == null)
			return null;
		
		DioCreditCardInfo result = new DioCreditCardInfo();
		
		String resultText = recogResult.getResultText();
		if (resultText != null) {
			Utils.parsingResult(resultText, result);
		}
		
		return result;
	}
	
	public String getVersion() {
		String version = "8.0.0.7418";
		
		return version;
	}
	
	public int initialize(Context context) {
		
		// Commercial users get License.data from the asset of the same name and other users get
		// the test license; the copy always overwrites.
		boolean bV2VUser = LicenseChecker.haveCommercialLicense(context);
		accountInfo = AccountInfo.getInstance();
		accountInfo.init(context);
		
		if (bV2VUser) {
			copyAssetFile(context, "License.data", "License.data", true);
		} else {
			copyAssetFile(context, "TestLicense.data", "License.data", true);
			Log.e("SelvasLog", "Set test License");
		}
		
		
		boolean dataFileOK = false;
		try {
			// If listing throws, dataFileOK stays false and the method returns
			// ERROR_CODE_FILE_NOT_FOUND.
			String[] data_file_list = context.getAssets().list("data");		
			dataFileOK = true;
			
			for (String target : requiredFileNames) {
				boolean bFound = false;
				for (String src : data_file_list) {
					if (target.equalsIgnoreCase(src)) {
						bFound = true;
						break;
					}
				}
				
				if (!bFound) {
					dataFileOK = false;
					break;
				}
			}
			
			// Every file in the folder is copied, not only the required ones. A required file that
			// is still missing afterwards, for example because its copy failed, fails the check.
			if (dataFileOK) {
				for (String src : data_file_list) {
					copyAsset(context, "data/" + src, src);
					for (String target : requiredFileNames) {
						if (target.equalsIgnoreCase(src) && !new File(context.getFilesDir(), src).exists())
							dataFileOK = false;
					}
				}
			}
			
			
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if (dataFileOK == false)
			return ERROR_CODE_FILE_NOT_FOUND;

		String dataPath = context.getFilesDir().getAbsolutePath();
		String licensePath = context.getFilesDir().getAbsolutePath() + "/License.data";
		
		// A non-commercial user fails at once. A commercial user whose license fails falls back to
		// the test license and is checked once more.
		if (checkLicense(context, new File(licensePath)) != 0) {
			if (!bV2VUser)
			{
				Log.e("SelvasLog", "license check failed");
				return ERROR_CODE_LICENSE_CHECK_FAILED;
			}
			copyAssetFile(context, "TestLicense.data", "License.data", true);
			Log.e("SelvasLog", "Set test License 2nd");
			
			if (checkLicense(context, new File(licensePath)) != 0) {
				Log.e("SelvasLog", "license check failed");
				return ERROR_CODE_LICENSE_CHECK_FAILED;
			}
		}
		
		
		InitParam initParam = new InitParam();
		
		String authDirPath = context.getFilesDir().getAbsolutePath();
		
		initParam.addParam("authPath", authDirPath);
		initParam.addParam("autoCloudAuth", "no");
		
		initParam.addParam("cloudUrl", AccountInfo.getInstance().getCloudUrl());
		
		initParam.addParam("developerKey", AccountInfo.getInstance().getDeveloperKey());
		initParam.addParam("appKey", AccountInfo.getInstance().getAppKey());
		
		String initParamStr = initParam.getStringConfig();
		 
		// 初始化
		int errorCode = HciCloudSys.hciInit(initParamStr, context);

		// 101: the system is already initialized
		if (errorCode != 0
				&& errorCode != 101) {
			// Other init errors are only logged; the authorization steps below decide whether to
			// continue.
			Log.e("SelvasLog", "Init error 1: " + errorCode);
		}
		
		// 获取过期时间
		AuthExpireTime objExpireTime = new AuthExpireTime();
		// The expire time is in seconds, so it is multiplied by 1000L before it is compared with
		// milliseconds; for example, 1000 becomes 1,000,000 ms. Only an expired time or code 111
		// leads to hciCheckAuth.
		errorCode = HciCloudSys.hciGetAuthExpireTime(objExpireTime);
		boolean bTimeCheck = false;
		if (errorCode == 0) {
			Date expireData = new Date(objExpireTime.getExpireTime() * 1000L);
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);

			// 使用云授权方式会返回什么时候过期的时间，需要重新调用云授权下载更新的过期时间文件
			if (objExpireTime.getExpireTime() * 1000L < System.currentTimeMillis()) {
				bTimeCheck = true;
			}
		} else if (errorCode == 111) {
			// 111: no cloud authorization yet
			bTimeCheck = true;
		} else {
			Log.e("SelvasLog", "getAuthExpireTime Error:" + errorCode);
		}
		
		if(bTimeCheck == true)		{
			// 调用更新过期时间的接口,如果成功则不阻碍程序继续运行
			errorCode = HciCloudSys.hciCheckAuth();
			if (errorCode != 0) {
				Log.e("SelvasLog", "checkAuth failed: " + errorCode);
			}
		}		
		// errorCode holds the checkAuth result if that call ran, otherwise the expire-time result.
		// Any other expire-time error therefore also ends here, releases the system and returns
		// ERROR_CODE_LICENSE_CHECK_FAILED.
		if (errorCode != 0) {
			Log.e("SelvasLog", "auth error: " + errorCode);
			HciCloudSys.hciRelease();
	                return ERROR_CODE_LICENSE_CHECK_FAILED;
		}
		
		// 加载OCR配置参数
		OcrInitParam ocrInitParam = new OcrInitParam();
		// Local dictionary parameters are set only for a cap key containing "local"; otherwise OCR
		// init gets an empty config.
		if(accountInfo.getCapKey().contains("local"))		{
			ocrInitParam.addParam("dataPath", dataPath);
			ocrInitParam.addParam("initCapKeys", accountInfo.getCapKey());
			ocrInitParam.addParam("fileFlag", "none");
		}
		errorCode = HciCloudOcr.hciOcrInit(ocrInitParam.getStringConfig());
		if (errorCode != 0) {
			Log.e("SelvasLog", "OcrInit failed : " + errorCode);
			return ERROR_CODE_NOT_INITIALIZED; 
		}

		OcrConfig config = new OcrConfig();
		config.addParam("capKey", accountInfo.getCapKey());
		// recognize and finalizeEngine both use the session started here.
		ocrSession = new Session();
		errorCode = HciCloudOcr.hciOcrSessionStart(config.getStringConfig(), ocrSession);
		if (errorCode != 0) {
			Log.e("SelvasLog", "OcrSessionStart Fail.config:" + errorCode + " > " + HciCloudSys.hciGetErrorInfo(errorCode));
			return ERROR_CODE_NOT_INITIALIZED; 
		}
	
		return ERROR_CODE_SUCCESS;
	}
	
	public int recognize(Bitmap bitmap) {
		
		long startRecognizeTime = System.currentTimeMillis();
		
		synchronized (lock) {
			int errorCode = 0;
			if (ocrSession == null)
				return ERROR_CODE_NOT_INITIALIZED;
			// On failure the session is stopped and restarted with the same cap key. If the
			// restart fails, ocrSession becomes null, so later calls return
			// ERROR_CODE_NOT_INITIALIZED until initialize runs again.
			errorCode = HciCloudOcr.hciOcrSetImageByAndroidBitmap(ocrSession, bitmap);
			if (errorCode != 0) {
				Log.e("SelvasLog", "OcrSetImageBuffer failed " + errorCode);
				HciCloudOcr.hciOcrSessionStop(ocrSession);
				OcrConfig config = new OcrConfig();
				config.addParam("capKey", accountInfo.getCapKey());
				ocrSession = new Session();
				if (HciCloudOcr.hciOcrSessionStart(config.getStringConfig(), ocrSession) != 0)
					ocrSession = null;
				return ERROR_CODE_FAIL;
			}
			
			// A new result object replaces the previous one before recognition, so getResult
			// reflects this call even when recognition fails.
			recogResult = new OcrRecogResult();
			
			OcrConfig paraConfig = new OcrConfig();

			int recogErrorCode = HciCloudOcr.hciOcrRecog(ocrSession, paraConfig.getStringConfig(), null, recogResult);
			if (recogErrorCode != 0) {
				Log.e("SelvasLog", "Recog failed: " + recogErrorCode);
				recogErrorCode = ERROR_CODE_FAIL;
			}
			
			if (errorCode != 0) {
				Log.e("SelvasLog", "OcrSessionStop errorCode = " + errorCode);
				errorCode = ERROR_CODE_FAIL;
			}
			
			// The value returned is ERROR_CODE_SUCCESS or ERROR_CODE_FAIL.
			errorCode |= recogErrorCode;
			
			return errorCode;
		}
	}
}
