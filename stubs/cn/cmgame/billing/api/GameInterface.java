package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

/**
 * Stand-in for the carrier's game billing SDK, which is not part of this project and cannot be
 * had here. It charges nothing: every bill is answered unpaid unless a test has set the next
 * result with setNextResult. Exit asks with a plain two-button dialog.
 */
public class GameInterface {
    public interface IPayCallback {
        void onResult(int resultCode, String billingIndex, Object obj);
    }

    public interface GameExitCallback {
        void onConfirmExit();

        void onCancelExit();
    }

    // 1 is paid and 2 is "neither" to the caller; 3 is the unpaid answer.
    private static final int UNPAID = 3;
    private static int nextResult = UNPAID;

    /**
     * For tests only: the result the next doBilling answers. Later bills are unpaid again.
     */
    public static void setNextResult(int result) {
        nextResult = result;
    }

    public static void initializeApp(Activity activity) {
        Log.d("GameInterface", "initializeApp");
    }

    public static void doBilling(Context context, boolean repeated, boolean useSms, String billingIndex,
            String cpParam, IPayCallback callback) {
        int result = nextResult;
        nextResult = UNPAID;
        Log.d("GameInterface", "doBilling " + billingIndex + " -> " + result);
        callback.onResult(result, billingIndex, null);
    }

    public static void exit(Context context, final GameExitCallback callback) {
        new AlertDialog.Builder(context)
                .setMessage("Exit?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onConfirmExit();
                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onCancelExit();
                    }
                })
                .show();
    }

    public static void viewMoreGames(Context context) {
        Log.d("GameInterface", "viewMoreGames");
    }

    public static boolean isMusicEnabled() {
        return true;
    }
}
