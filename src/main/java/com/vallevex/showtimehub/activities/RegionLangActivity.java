/*
 * Lets the user choose a content region and a language, first as a step after the splash screen
 * and later from inside the app. onCreate fetches both option lists over the network while reading
 * the current codes from LocaleStore; each list that arrives is appended and the two labels are
 * redrawn. Tapping a row opens a sorted single-choice dialog whose pick is kept only in regionCode
 * or languageCode until the done button writes it to LocaleStore. The done button then opens the
 * main or login screen, or restarts the main screen with a confirmation toast.
 */
package com.vallevex.showtimehub.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.vallevex.showtimehub.R;

import app.api.ApiClient;
import app.api.MovieService;
import base.BaseActivity;
import app.config.LocaleStore;
import language.Language;
import app.util2.ActivityHelper;
import app.util2.Defaults;
import region.Country;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * isFromSplash decides three things: whether back is allowed, the done button's wording, and the
 * screen that proceedToNext opens.
 */
public class RegionLangActivity extends BaseActivity {

    public TextView languageText;
    public LinearLayout languageLayout;
    public TextView regionText;
    public LinearLayout regionLayout;
    public ImageView backBtn;
    public TextView btnText;
    public CardView doneBtn;
    /**
     * regionCode and languageCode hold the unsaved pick, starting from LocaleStore's stored codes.
     * A dialog choice changes only these fields until onDoneClick saves them.
     */
    public String regionCode;
    public String languageCode;
    public Call languagesRequest;
    /**
     * Filled only by addRegionItems from the network reply. showRegionDialog sorts it in place,
     * and the dialog indexes depend on that order.
     */
    public final List regions = new ArrayList();
    public Call regionsRequest;
    public boolean isFromSplash;
    public FirebaseAnalytics analytics;
    public final List languages = new ArrayList();
    public ActivityHelper helper;


    /**
     * Must run after isFromSplash is read, because it sets the back button's visibility and the
     * done button's label from that flag.
     */
    private void bindViews() {

        regionLayout = findViewById(R.id.regionLayout);
        regionText = findViewById(R.id.regionText);
        languageLayout = findViewById(R.id.languageLayout);
        languageText = findViewById(R.id.languageText);
        backBtn = findViewById(R.id.backBtn);
        doneBtn = findViewById(R.id.doneBtn);
        btnText = findViewById(R.id.btnText);


        regionLayout.setOnClickListener(this::onRegionLayoutClick);
        languageLayout.setOnClickListener(this::onLanguageLayoutClick);


        backBtn.setVisibility(isFromSplash ? View.GONE : View.VISIBLE);
        backBtn.setOnClickListener(this::onBackClick);


        if (isFromSplash) btnText.setText(
                getResources().getString(R.string.region_lang_continue)
        );
        else btnText.setText(
                getResources().getString(R.string.region_lang_update)
        );


        doneBtn.setOnClickListener(this::onDoneClick);

    }


    @Override
    public void onBackPressed() {
        // On the splash path, back does nothing, so the user can leave only through the done
        // button.
        if (!isFromSplash) super.onBackPressed();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_region_lang);

        helper = new ActivityHelper(this);


        // Defaults to false when the extra is missing, which gives the in-app "update" behaviour.
        isFromSplash = getIntent().getBooleanExtra("isFromSplash", false);


        logSelectContent();


        bindViews();
        // Both requests are asynchronous, so their callbacks run after onCreate has finished. By
        // then regionCode and languageCode are set, and refreshLabels in the callbacks uses them.
        loadOptions();


        this.regionCode = LocaleStore.getRegion(this);
        this.languageCode = LocaleStore.getLanguage(this);


        // The lists are usually still empty here, so the labels show "Region not found" and
        // "Language not found" until the replies arrive.
        refreshLabels();
    }


    public final void loadOptions() {
        loadRegions();
        loadLanguages();
    }


    /**
     * Compares against the stored language rather than the unsaved languageCode, so the dialog
     * highlights the saved choice. Returns -1 when there is no match, and the single-choice list
     * then opens with nothing checked.
     */
    public final int findLanguageIndex() {
        String currentCode = LocaleStore.getLanguage(this);
        for (int i = 0; i < languages.size(); i++) {
            if (((Language) languages.get(i)).getIsoCode().equals(currentCode)) {
                return i;
            }
        }
        return -1;
    }

    public final int findRegionIndex() {
        String currentCode = LocaleStore.getRegion(this);
        for (int i = 0; i < regions.size(); i++) {
            if (((Country) regions.get(i)).getIsoCode().equals(currentCode)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Does a linear search of the loaded list and returns the fallback text when the list is empty
     * or the code is absent.
     */
    public final String getLanguageName(String isoCode) {
        for (Language lang : (List<Language>) languages) {
            if (lang.getIsoCode().equals(isoCode)) {
                return lang.getEnglishName();
            }
        }
        return "Language not found";
    }

    public final String getRegionName(String isoCode) {
        for (Country region : (List<Country>) regions) {
            if (region.getIsoCode().equals(isoCode)) {
                return region.getEnglishName();
            }
        }
        return "Region not found";
    }


    public final void loadRegions() {
        MovieService service = ApiClient.getClient(this).create(MovieService.class);
        this.regionsRequest = service.getRegionsList(LocaleStore.API_KEY);
        this.regionsRequest.enqueue(new Callback() {
            // Lives in the anonymous callback, and the callback re-enqueues itself, so the count
            // carries across attempts. The post-increment compares the old value: with MAX_RETRIES
            // at 2, the checks are 0<2 and 1<2, then 2<2 fails, for three requests in all.
            private int retries;

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    // A successful reply with no body is dropped, and the labels stay as they
                    // were.
                    if (response.body() == null) return;
                    addRegionItems((List) response.body());
                    return;
                }
                // Retries the request up to MAX_RETRIES times on an unsuccessful response, then
                // gives up.
                if (retries++ < ApiClient.MAX_RETRIES) {
                    // A Retrofit Call can run only once, so each retry needs a clone. Keeping it
                    // in the field points regionsRequest at the newest attempt.
                    regionsRequest = call.clone();
                    regionsRequest.enqueue(this);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Transport errors are only logged and never retried; the retry counter applies
                // only to HTTP error replies.
                t.printStackTrace();
            }
        });
    }


    public final void loadLanguages() {
        MovieService service = ApiClient.getClient(this).create(MovieService.class);
        languagesRequest = service.getLanguagesList(LocaleStore.API_KEY);
        languagesRequest.enqueue(new Callback() {
            private int retries;

            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {
                    if (response.body() == null) return;
                    addLanguageItems((List) response.body());
                    return;
                }
                // Retries the request up to MAX_RETRIES times on an unsuccessful response, then
                // gives up.
                if (retries++ < ApiClient.MAX_RETRIES) {
                    languagesRequest = call.clone();
                    languagesRequest.enqueue(this);
                }
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                t.printStackTrace();
            }
        });
    }

    public final void onRegionLayoutClick(View view) {
        showRegionDialog();
    }

    public final void onLanguageLayoutClick(View view) {
        showLanguageDialog();
    }

    public final void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * A null code means nothing was ever read or picked, so the stored value is left as it is.
     */
    public final void onDoneClick(View view) {
        // Set selected region
        if (regionCode != null) {
            LocaleStore.setRegion(RegionLangActivity.this, regionCode);
        }

        // Set selected language
        if (languageCode != null) {
            LocaleStore.setLanguage(RegionLangActivity.this, languageCode);
        }


        // Proceed to next flow
        if (isFromSplash) {
            // The loading indicator is shown only on the splash path; returnToMain dismisses any
            // progress dialog on the other path.
            this.helper.setLoading(true);
        }
        proceedToNext();

    }


    public final void onLanguageSelected(DialogInterface dialog, int which) {
        // which indexes the list as it was sorted when the dialog opened, which matches the items
        // array shown.
        Language selectedItem = (Language) languages.get(which);
        this.languageCode = selectedItem.getIsoCode();
        languageText.setText(selectedItem.getEnglishName());
        dialog.dismiss();
    }

    /**
     * This writes the store at once, and the pick too, so that onDoneClick keeps the reset.
     */
    public final void onLanguageReset(DialogInterface dialog, int id) {
        LocaleStore.setLanguage(RegionLangActivity.this, "en");
        this.languageCode = "en";
        languageText.setText(getLanguageName("en"));
    }

    public final void onRegionSelected(DialogInterface dialog, int which) {
        Country selectedItem = (Country) regions.get(which);
        this.regionCode = selectedItem.getIsoCode();
        regionText.setText(selectedItem.getEnglishName());
        dialog.dismiss();
    }

    /**
     * This writes the store at once, and the pick too, so that onDoneClick keeps the reset.
     */
    public final void onRegionReset(DialogInterface dialog, int id) {
        LocaleStore.setRegion(RegionLangActivity.this, "US");
        this.regionCode = "US";
        regionText.setText(getRegionName("US"));
    }


    public final void proceedToNext() {
        if (isFromSplash) {
            Class<?> targetActivity;
            // The app's main screen opens when the user is logged in or login is optional.
            // Otherwise the Trakt login screen opens and receives the splash flag.
            if (helper.isLoggedIn() || !Defaults.mandatoryLogin) {
                targetActivity = MainActivity.class;
            } else {
                targetActivity = TraktLoginActivity.class;
            }
            Intent intent = new Intent(this, targetActivity);
            // NEW_TASK together with CLEAR_TASK discards this task's existing activities, so the
            // new screen becomes its root.
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
            );

            if (targetActivity == TraktLoginActivity.class) {
                intent.putExtra("isFromSplash", true);
            }

            startActivity(intent);
            finish();
        } else {
            runOnUiThread(this::returnToMain);
        }
    }

    /**
     * Replaces the whole task with a fresh MainActivity before finishing this screen. The toast is
     * shown after finish and still uses this activity as its context.
     */
    public final void returnToMain() {
        if (helper.getProgressDialog() != null) {
            helper.getProgressDialog().dismiss();
        }
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        Toast.makeText(this, getResources().getString(R.string.region_lang_success_toast),
                Toast.LENGTH_SHORT).show();
    }


    public final void refreshLabels() {
        // Shows the unsaved pick when there is one and falls back to the stored code. Network
        // callbacks also call this, so a pick made earlier survives a list arriving late.
        String regionToDisplay = regionCode == null ? LocaleStore.getRegion(this) : regionCode;
        String languageToDisplay = languageCode == null ? LocaleStore.getLanguage(this) : languageCode;

        regionText.setText(getRegionName(regionToDisplay));
        languageText.setText(getLanguageName(languageToDisplay));
    }


    /**
     * Shows the dialog before changing it, because AlertDialog creates its window layout and
     * buttons only on show. Before that, getButton would return null.
     */
    public final void styleDialog(AlertDialog dialog) {
        dialog.show();

        Window window = dialog.getWindow();
        if (window != null) {
            // Get the screen width and height
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            int screenWidth = displayMetrics.widthPixels;
            int screenHeight = displayMetrics.heightPixels;

            // Set the width to 90% of the screen width and height to 70% of the screen height
            int dialogWidth = (int) (screenWidth * 0.9);
            int dialogHeight = (int) (screenHeight * 0.7);

            // Set the dialog window dimensions
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();
            params.copyFrom(dialog.getWindow().getAttributes());
            params.width = dialogWidth;
            params.height = dialogHeight;
            window.setAttributes(params);

            // Set colors after the dialog is shown
            Button negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
            if (negativeButton != null) {
                negativeButton.setTextColor(ContextCompat.getColor(this, R.color.mColorAccent));
            }

            Button positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
            if (positiveButton != null) {
                positiveButton.setTextColor(ContextCompat.getColor(this, R.color.mColorAccent));
            }
        }
    }

    /**
     * Appends rather than replaces, so each reply adds entries to the list. It then redraws both
     * labels, since the other list may already be loaded.
     */
    public final void addLanguageItems(List list) {
        if (list != null) {
            this.languages.addAll(list);
        }
        refreshLabels();
    }

    public final void addRegionItems(List list) {
        if (list != null) {
            this.regions.addAll(list);
        }
        refreshLabels();
    }

    public final void showLanguageDialog() {
        // Sorts the list itself case-insensitively by English name, so "french" and "French" sort
        // together. Then it builds the item names and looks up the checked index in that same
        // order.
        Collections.sort(this.languages, new Comparator<Language>() {
            @Override
            public int compare(Language v1, Language v2) {
                return compareByName(v1, v2);
            }


            public int compareByName(Language v1, Language v2) {
                return v1.getEnglishName().compareToIgnoreCase(v2.getEnglishName());
            }
        });
        String[] items = new String[this.languages.size()];
        for (int i = 0; i < this.languages.size(); i++) {
            items[i] = ((Language) this.languages.get(i)).getEnglishName();
        }
        int languageIndex = findLanguageIndex();
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.MyAlertDialogTheme
        );
        // Cancel closes the dialog with no change. Reset is the positive button, and
        // onLanguageReset sets the language to "en".
        builder.setTitle(getResources().getString(R.string.select_language))
                .setSingleChoiceItems(items, languageIndex, this::onLanguageSelected)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.reset, this::onLanguageReset);
        styleDialog(builder.create());
    }

    public final void showRegionDialog() {
        // Sorts the same way as the language dialog; onRegionSelected and findRegionIndex both
        // rely on this in-place order.
        Collections.sort(this.regions, new Comparator<Country>() {
            @Override
            public int compare(Country v1, Country v2) {
                return compareByName(v1, v2);
            }


            public int compareByName(Country v1, Country v2) {
                return v1.getEnglishName().compareToIgnoreCase(v2.getEnglishName());
            }
        });
        String[] items = new String[this.regions.size()];
        for (int i = 0; i < this.regions.size(); i++) {
            items[i] = ((Country) this.regions.get(i)).getEnglishName();
        }
        int regionIndex = findRegionIndex();
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                R.style.MyAlertDialogTheme
        );
        builder.setTitle(getResources().getString(R.string.select_region))
                .setSingleChoiceItems(items, regionIndex, this::onRegionSelected)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.reset, this::onRegionReset);
        styleDialog(builder.create());
    }


    /**
     * Runs on every onCreate, including re-creation, and logs one SELECT_CONTENT event that names
     * this screen. It also keeps the FirebaseAnalytics instance in the field.
     */
    public final void logSelectContent() {

        analytics = FirebaseAnalytics.getInstance(this);


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id_region_lang_activity");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "RegionLanguageActivity");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "activity");

        // Log the event
        analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
    }

}
