/*
 * Turns each signal update for one SIM into a single dBm value: from Android 10 on, the first cell
 * measurement's dBm, with updates that carry none dropped; on earlier versions, a conversion of
 * the GSM level.
 */
package com.taltedex.speedtest.utils;

import android.os.Build;
import android.telephony.CellSignalStrength;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;

import java.util.List;

/**
 * Hands one SIM's signal, in dBm, to the SignalStrengthsHandler.
 */
class SimSignalStateListener extends PhoneStateListener {
    final SignalStrengthsHandler handler;
    final SignalStrengthsHandler.SimCard simCard;

    SimSignalStateListener(SignalStrengthsHandler handler, SignalStrengthsHandler.SimCard simCard) {
        this.handler = handler;
        this.simCard = simCard;
    }

    @Override
    public void onSignalStrengthsChanged(SignalStrength signalStrength) {
        int dBm;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            List<CellSignalStrength> strengths = signalStrength.getCellSignalStrengths();
            if (strengths.isEmpty()) {
                return;
            }
            dBm = strengths.get(0).getDbm();
        } else {
            // Linear map of the 0-31 GSM level to dBm; for example, level 15 gives -113 + 30 =
            // -83.
            dBm = -113 + 2 * signalStrength.getGsmSignalStrength();
        }
        handler.dispatchSignal(simCard, dBm);
    }
}
