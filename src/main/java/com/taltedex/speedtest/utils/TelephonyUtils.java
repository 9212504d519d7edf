/*
 * Static helpers that read phone, SIM and network state from the platform telephony, subscription
 * and NFC services. Most return a fallback instead of throwing when a permission, service or value
 * is missing: -1 for signal strength, "-" for MEID, "" for slot IMEI and SIM name, null for
 * carrier names and the per-subscription manager, and NO_NETWORK for unknown network types. Hidden
 * platform calls (SystemProperties.get, getImei(int)) are reached through reflection, and their
 * failures are caught. The methods share only the constant network labels.
 */
package com.taltedex.speedtest.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.nfc.NfcManager;
import android.os.Build;
import android.provider.BaseColumns;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.List;

public class TelephonyUtils {



	/**
	 * Returned by getNetworkTypeName when there is no manager or the type is not mapped.
	 */
	public static String NO_NETWORK = "无网络";

	private static String NET_5G = "5G";
	private static String NET_4G = "4G";
	private static String NET_3G = "3G";
	private static String NET_2G = "2G";

	public static int getSignalStrength(Context context){
		// res stays -1 when coarse location is not granted, when there is no cell list, or when no
		// WCDMA or LTE cell is found. Otherwise it holds that cell's dBm.
		int res = -1;
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

		if (ContextCompat.checkSelfPermission(context,
				Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
			return -1;
		}


		List<CellInfo> allCellInfo = telephonyManager.getAllCellInfo();
		if (allCellInfo!=null) {

			// The first WCDMA or LTE entry in list order wins. Other cell types, such as GSM or
			// NR, are skipped.
			for (CellInfo cellInfo:allCellInfo) {

				// The check sits inside the loop. Below API 18 nothing matches and -1 is returned.
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.JELLY_BEAN_MR2){

					if (cellInfo instanceof CellInfoWcdma){

						CellSignalStrengthWcdma cellSignalStrengthWcdma = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
						res = cellSignalStrengthWcdma.getDbm();

						Log.e("zxr","cellSignalStrengthWcdma"+cellSignalStrengthWcdma.toString());

						break;
					}else if (cellInfo instanceof CellInfoLte){

						CellSignalStrengthLte cellSignalStrengthLte = ((CellInfoLte) cellInfo).getCellSignalStrength();

						res = cellSignalStrengthLte.getDbm();

						Log.e("zxr","cellSignalStrengthLte.getDbm()\t "+cellSignalStrengthLte.getDbm());

						break;
					}
				}
			}

		}
		return res;
	}


	/**
	 * Reads the SIM info provider and, for the first row whose _ID is non-zero, returns the given
	 * manager scoped to that subscription id. The "0=0" selection matches every row. An empty
	 * cursor, a null cursor, no non-zero id, or an exception such as a missing provider or
	 * permission gives null. The cursor is closed on each path.
	 */
	public static TelephonyManager getTelephonyManagerForSubscription(Context context, TelephonyManager telephonyManager) {

		int subscriptionId = 0;
		Uri simInfoUri = Uri.parse("content://telephony/siminfo");
		Cursor cursor = null;

		try {
			cursor = context.getApplicationContext().getContentResolver()
					.query(simInfoUri, new String[]{BaseColumns._ID, "sim_id", "icc_id", "display_name"},
							"0=0",
							new String[0], null);

			if (cursor != null) {
				while (cursor.moveToNext()) {
					subscriptionId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));

					// Below API 24 the condition never holds, so the loop reads every row and
					// falls through to null.
					if (subscriptionId != 0 && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
						cursor.close();
						return telephonyManager.createForSubscriptionId(subscriptionId);
					}
				}
				cursor.close();
			}
			return null;
		}catch (Exception e){
			e.printStackTrace();
			if (cursor != null) {
				cursor.close();
			}
		}
		return null;

	}


	public static String getMeid() {

		String meid = "-";
		Class<?> c;
		try {
			c = Class.forName("android.os.SystemProperties");
			// SystemProperties.get(key, default) is static, so the receiver passed to invoke is
			// ignored. An empty value or any reflection failure gives "-".
			Method get = c.getMethod("get", String.class, String.class);
			meid = (String)(get.invoke(c, "ril.cdma.meid", ""));

			if (!TextUtils.isEmpty(meid)) {
				Log.d("zxr", "getMEID meid: " + meid);
				return meid;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("zxr", "getMEID error : " + e.getMessage());
		}


		return "-";
	}


	/**
	 * Returns the display name of the first active subscription in the given slot whose name is
	 * non-empty. It gives "" below API 22, without READ_PHONE_STATE, when the list is null, or
	 * when no subscription matches.
	 */
	public static String getSimDisplayName(int index, Context context) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
			String name = "";

			SubscriptionManager subscriptionManager = SubscriptionManager.from(context);
			if (ContextCompat.checkSelfPermission(context,
					Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return name;
			} else {
				List<SubscriptionInfo> subscriptionInfos = subscriptionManager.getActiveSubscriptionInfoList();
				if (subscriptionInfos == null) {
					return name;
				} else {

					for (SubscriptionInfo subscriptionInfo : subscriptionInfos) {
						if (subscriptionInfo != null && index == subscriptionInfo.getSimSlotIndex() && subscriptionInfo.getDisplayName() != null &&
								!"".equals(subscriptionInfo.getDisplayName())) {
							name = subscriptionInfo.getDisplayName().toString();
							return name;
						}
					}

					return name;
				}
			}
		} else {
			return "";
		}
	}




	public static String getImeiBySlot(Context context, int slot) {
		String imei = "";
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// getImei(int) is looked up at run time. If the method is absent or the call throws,
			// the exception is swallowed and "" is returned. If the call itself returns null, null
			// is returned.
			Method method = telephonyManager.getClass().getMethod("getImei", int.class);
			imei = (String)method.invoke(telephonyManager, slot);
		}catch (Exception e){

		}
		return imei;
	}



	public static String normalizeOperatorName(String name) {
		// A digit 0, 1 or 2 anywhere in the name removes the last char, so "ABC2" becomes "ABC"
		// but "A1B" becomes "A1". Otherwise a few English names and abbreviations are mapped to
		// fixed local names, and anything else is returned unchanged. A null name throws
		// NullPointerException.
		if (name.contains("0") || name.contains("1") || name.contains("2")) {
			// 移动联通电信 后面跟 卡的序号 去掉
			name = name.substring(0, name.length() - 1);
		} else {

			if (name.equals("China Unicom") || name.equals("CUCC")) {
				name = "中国联通";
			}

			if (name.equals("China Mobile") || name.equals("CMCC")) {
				name = "中国移动";
			}

			if (name.equals("China Telecom") || name.equals("CTCC")) {
				name = "中国电信";
			}
		}
		return name;
	}

	public static String getOperatorName(Context context) {
		String operatorName = null;

		TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);

		// Without READ_PHONE_STATE nothing is read and null is returned.
		if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {

		}else{
			String imsi = telManager.getSubscriberId();
			Log.d("zxr","imsi=="+imsi);
			// An IMSI with an unlisted prefix leaves operatorName null. Only a null IMSI falls
			// back to the SIM operator name.
			if (imsi != null) {
				if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
					operatorName = "中国移动";
				} else if (imsi.startsWith("46001")) {
					operatorName = "中国联通";
				} else if (imsi.startsWith("46003")) {
					operatorName = "中国电信";
				}
			} else {
				operatorName = telManager.getSimOperatorName();
			}
		}


		return operatorName;
	}


	/**
	 * Uses the same prefix table as getOperatorName, but has no fallback: a null or unlisted IMSI
	 * gives null.
	 */
	public static String getOperatorNameFromImsi(String imsi) {
		String operatorName = null;
		if (imsi != null) {
			if (imsi.startsWith("46000") || imsi.startsWith("46002")) {
				operatorName = "中国移动";
			} else if (imsi.startsWith("46001")) {
				operatorName = "中国联通";
			} else if (imsi.startsWith("46003")) {
				operatorName = "中国电信";
			}
		}
		return operatorName;
	}







	public static String getNetworkTypeName(Context context){
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		if (telephonyManager == null) {
			return NO_NETWORK;
		}
		// Each radio type is reduced to a generation label. Types not listed give NO_NETWORK,
		// including NETWORK_TYPE_UNKNOWN, GSM, TD_SCDMA and IWLAN.
		int type = telephonyManager.getNetworkType();
		switch (type) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return NET_2G;
			case TelephonyManager.NETWORK_TYPE_UMTS:
			case TelephonyManager.NETWORK_TYPE_EVDO_0:
			case TelephonyManager.NETWORK_TYPE_EVDO_A:
			case TelephonyManager.NETWORK_TYPE_EVDO_B:
			case TelephonyManager.NETWORK_TYPE_HSDPA:
			case TelephonyManager.NETWORK_TYPE_HSUPA:
			case TelephonyManager.NETWORK_TYPE_HSPA:
			case TelephonyManager.NETWORK_TYPE_EHRPD:
			case TelephonyManager.NETWORK_TYPE_HSPAP:
				return NET_3G;
			case TelephonyManager.NETWORK_TYPE_LTE:
			case 19: // LTE_CA
				return NET_4G;
			case TelephonyManager.NETWORK_TYPE_NR:
				return NET_5G;
			default:
				return NO_NETWORK;
		}
	}





	/**
	 * nfc是否打开
	 */
	public static boolean isNfcEnabled(Context context) {
		// A null context, a device without an NFC adapter, or an adapter that is turned off all
		// give false.
		if (context == null) {
			return false;
		}
		NfcManager nfcManager = (NfcManager) context.getSystemService(Context.NFC_SERVICE);
		NfcAdapter adapter = nfcManager.getDefaultAdapter();
		if (adapter != null && adapter.isEnabled()) {
			return true;
		} else {
			return false;
		}
	}


	/**
	 * 判断sim卡是否存在且状态已知
	 */
	public static boolean isSimReady(Context context) {
		TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Only an absent or unknown SIM gives false. Ready, and any other state such as PIN
		// required or locked, falls through to true.
		int simState = telMgr.getSimState();
		switch (simState) {
			case TelephonyManager.SIM_STATE_ABSENT:
				// 没有SIM卡
				return false;
			case TelephonyManager.SIM_STATE_UNKNOWN:
				return false;
			case TelephonyManager.SIM_STATE_READY:
				return true;
		}
		return true;
	}

}
