package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.zenvovel.ads.R;

/**
 * Helper class for handling app review requests
 */
public abstract class ReviewHelper {

    /**
     * Only reads the launch count and review flag in AppReviewPrefs; it never increments the
     * count, so incrementLaunchCount must be called separately.
     */
    public static void scheduleReviewPrompt(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("AppReviewPrefs", Context.MODE_PRIVATE);

        int launchCount = prefs.getInt("launch_count", 0);
        boolean hasRequestedReview = prefs.getBoolean("review_requested", false);

        // Shows from the third recorded launch onward until either button sets review_requested.
        // Nothing here clears that flag, so the prompt is offered at most until answered.
        if (launchCount >= 3 && !hasRequestedReview) {
            // Show the prompt after a 2 second delay
            new Handler(Looper.getMainLooper()).postDelayed(() -> showReviewPrompt(activity), 2000L);
        }
    }

    /**
     * Increment the launch count for the app
     */
    public static void incrementLaunchCount(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("AppReviewPrefs", Context.MODE_PRIVATE);
        // A missing key reads as 0, so the first launch stores 1.
        int launchCount = prefs.getInt("launch_count", 0) + 1;
        prefs.edit().putInt("launch_count", launchCount).apply();
    }

    /**
     * Show the review prompt to the user
     *
     * @param activity The parent activity
     */
    public static void showReviewPrompt(Activity activity) {
        // Skip if activity is finishing
        if (activity.isFinishing()) {
            return;
        }

        try {
            // Not cancelable, so back or outside taps cannot close it. Both buttons set the review
            // flag.
            AlertDialog reviewDialog = new AlertDialog.Builder(activity, com.vallevex.showtimehub.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert)
                    .setTitle("Rate Our App Please")
                    .setMessage("Enjoying our app? We'd love to hear your thoughts! \uD83C\uDF1F Take a moment to rate us on the Play Store—it means the world to us! Thank you for your support! \uD83D\uDC99")
                    .setPositiveButton("Rate Now", (dialog, which) -> {
                        onRateNowClicked(activity, dialog, which);
                    })
                    .setNegativeButton("Maybe Later", (dialog, which) -> {
                        onMaybeLaterClicked(activity, dialog, which);
                    })
                    .setCancelable(false)
                    .create();

            // Set the dialog's background color to match material grey 900
            reviewDialog.setOnShowListener(dialogInterface -> {
                // Styling waits for show because the window views and the buttons from getButton
                // exist only once the dialog is shown.
                styleDialog(reviewDialog, activity, dialogInterface);
            });

            reviewDialog.show();

        } catch (Exception e) {
            // If dialog fails to show, log and go to the Play Store
            Log.e("ReviewHelper", "Error showing fallback dialog", e);
            // Go directly to Play Store as a last resort
            openPlayStore(activity);
        }
    }

    private static void onRateNowClicked(Activity activity, DialogInterface dialog, int which) {
        openPlayStore(activity);
        // The flag is set even when no store or browser opens, so the prompt is not offered again.
        markReviewRequested(activity);
    }

    private static void onMaybeLaterClicked(Activity activity, DialogInterface dialog, int which) {
        dialog.dismiss();
        // Declining also sets the flag, so "Maybe Later" ends prompting just like rating.
        markReviewRequested(activity);
    }

    private static void styleDialog(AlertDialog reviewDialog, Activity activity, DialogInterface dialogInterface) {
        reviewDialog.getWindow().setBackgroundDrawableResource(R.color.material_grey_900);

        // Make the text white
        int white = activity.getResources().getColor(android.R.color.white);

        // Apply white text to the dialog
        reviewDialog.getWindow().getDecorView().setBackgroundResource(R.color.material_grey_900);
        // Title and message are found by platform ids and may be missing, hence the null checks.
        TextView titleView = reviewDialog.findViewById(android.R.id.title);
        if (titleView != null) {
            titleView.setTextColor(white);
        }

        TextView messageView = reviewDialog.findViewById(android.R.id.message);
        if (messageView != null) {
            messageView.setTextColor(white);
        }

        Button positiveButton = reviewDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setTextColor(white);

        Button negativeButton = reviewDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        negativeButton.setTextColor(white);
    }

    /**
     * Once true, scheduleReviewPrompt no longer schedules the prompt.
     */
    public static void markReviewRequested(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("AppReviewPrefs", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("review_requested", true).apply();
    }

    /**
     * Open the Play Store page for the app
     *
     * @param activity The parent activity
     */
    public static void openPlayStore(Activity activity) {
        try {
            // First try to open in Play Store app
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            marketIntent.setData(Uri.parse("market://details?id=" + activity.getPackageName()));
            // Pinning the package limits the market link to the Play Store app. Without it,
            // startActivity throws ActivityNotFoundException and the web link is tried.
            marketIntent.setPackage("com.android.vending");
            activity.startActivity(marketIntent);
        } catch (ActivityNotFoundException e) {
            try {
                // If Play Store app is not available, use web browser
                Intent webIntent = new Intent(Intent.ACTION_VIEW);
                webIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName()));
                activity.startActivity(webIntent);
            } catch (ActivityNotFoundException ex) {
                // Both failures are handled here, so callers continue normally after a toast.
                Log.e("ReviewHelper", "Could not open Play Store for review", ex);
                Toast.makeText(activity, "Could not open Play Store", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
