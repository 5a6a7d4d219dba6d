/*
 * Runs the signed-in app. onCreate sets up the toolbar and bottom navigation, then fetches the
 * client before the first screen appears. Each tab clears the back stack and replaces the one
 * fragment in fragment_container, while Document Center pages are stacked on top. Fragments read
 * and write the shared client, assessment, message and document state through the public
 * accessors. onPause sets a deadline in Constants, and once it has passed onResume sends the user
 * to LoginActivity for the PIN.
 */
package com.dalvenor.dalvenor.app.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.dalvenor.dalvenor.app.MainActivity;
import com.dalvenor.dalvenor.app.healthassessment.HaQuestionaireSummaryFragment;
import com.dalvenor.dalvenor.app.healthmeasures.HealthMeasureScrollingFragment;
import com.dalvenor.dalvenor.app.home.activitytracking.TrackingView;
import com.dalvenor.dalvenor.app.home.documentcenter.DocumentFragment;
import com.dalvenor.dalvenor.app.messagecenter.MessageCenterView;
import com.dalvenor.dalvenor.app.settings.SettingsFragment;
import com.dalvenor.dalvenor.app.userprofiles.LoginActivity;
import com.dalvenor.dalvenor.app.wizard.affidavit.AffidavitView;
import com.dalvenor.dalvenor.app.wizard.wizardlistener.DocumentUpdateListener;
import com.dalvenor.dalvenor.services.ApiCallback;
import com.dalvenor.dalvenor.services.ApiServiceGenerator;
import com.dalvenor.dalvenor.services.model.Category;
import com.dalvenor.dalvenor.services.model.Client;
import com.dalvenor.dalvenor.services.model.Dependency;
import com.dalvenor.dalvenor.services.model.HealthAssessment;
import com.dalvenor.dalvenor.services.model.HealthAssessmentPost;
import com.dalvenor.dalvenor.services.model.HealthAssessmentResponse;
import com.dalvenor.dalvenor.services.model.MessageCenter;
import com.dalvenor.dalvenor.services.model.hameasuresmodel.HealthMeasureModel;
import com.dalvenor.dalvenor.utils.AppUtils;
import com.dalvenor.dalvenor.utils.Constants;
import com.dalvenor.assethealthmobile.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts every screen of the signed-in app in fragment_container, switched by the bottom
 * navigation, and keeps the data the screens share (client, assessment, messages, documents).
 */
public class HomeActivity extends AppCompatActivity implements DocumentUpdateListener {

    /** Set when the lab-sheet results flow has finished, so the OCR screens close. */
    public static boolean isViewResultsCompleted;

    public boolean isDocumentSubmit;
    public Toolbar toolbar;

    ImageView titleBarLogo;
    TextView toolbarTitle;
    ImageView backArrow;
    TextView appVersion;

    private BottomNavigationView bottomNavigation;
    /**
     * Fifteen minutes in milliseconds: 15 × 60 × 1000 = 900000, the time the app may stay in the
     * background before a resume asks for the PIN again.
     */
    private final long delayTime = 15 * 60 * 1000;
    /**
     * Set in onPause. onResume asks for the PIN only after a pause, so the first resume after
     * onCreate never locks.
     */
    private boolean isPause;
    /**
     * Set by the message screens around an outside picker, so coming back from the picker is not
     * treated as coming back from the background.
     */
    private boolean messageCenterClicked;

    /**
     * Null until the first client response arrives. A later failed or empty refresh keeps the
     * previous client, and feature, affidavit and logo lookups read it.
     */
    private Client client;
    /**
     * The assessment in progress; submitHACompletion clears it once the server answers.
     */
    private HealthAssessment ha;
    private HealthMeasureModel hm;
    /**
     * Lists that the screens store here, so they survive when their fragment is replaced on a tab
     * switch.
     */
    private List<Dependency> dependencies;
    private List<Dependency> documentCenterDependencyList;
    private List<Category> dataList;
    private int categoryPosition;
    private MessageCenter inboxMessages;
    private MessageCenter sentMessages;
    private MessageCenter archivedMessages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the action bar's own title; titleBarLogo and toolbarTitle show the logo or a
        // screen title instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        appVersion.setText(MainActivity.getVersionName(this));

        bottomNavigation = findViewById(R.id.bottom_navigation);
        // Each tap goes to onTabSelected, and its return value tells the navigation whether to
        // mark the tab as selected.
        bottomNavigation.setOnItemSelectedListener(new NavigationBarView.OnItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                return onTabSelected(item.getItemId());
            }
        });
        // The first HomeFragment needs the client's features, so it is shown once they arrive.
        refreshClientData();
    }

    /**
     * Returns true for a known tab so the navigation highlights it; an unknown id returns false
     * and changes nothing.
     */
    private boolean onTabSelected(int itemId) {
        FragmentManager fm = getSupportFragmentManager();
        // Runs commits that are still queued, such as one from showHomeScreen, so findFragmentById
        // sees the screen actually shown.
        fm.executePendingTransactions();
        Fragment current = fm.findFragmentById(R.id.fragment_container);
        if (itemId == R.id.navigation_health
                && (current instanceof HealthMeasureScrollingFragment || current instanceof HaQuestionaireSummaryFragment)) {
            // The home screen already opened the health screen it chose.
            return true;
        }
        // Pops every back-stack entry, Document Center pages included, so each tab starts from its
        // root and Back never reopens another tab's pages.
        fm.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        if (itemId == R.id.navigation_home) {
            loadFragment(new HomeFragment(), false);
        } else if (itemId == R.id.navigation_tracking) {
            loadFragment(new TrackingView(), false);
        } else if (itemId == R.id.navigation_health) {
            // Looked up by code, ignoring case, in the client's features; the result is null while
            // the client has not loaded.
            Client.Feature feature = getFeature("feat_health_assessment");
            // Only an explicit false opens the assessment; a missing feature, a null flag or true
            // all open the measures. Example: flag false gives HaQuestionaireSummaryFragment, and
            // a client not yet loaded gives HealthMeasureScrollingFragment.
            if (feature != null && feature.getHealthMeasuresEnabled() != null && !feature.getHealthMeasuresEnabled()) {
                loadHealthAssessmentScreen();
            } else {
                loadFragment(new HealthMeasureScrollingFragment(), false);
            }
        } else if (itemId == R.id.navigation_messages) {
            loadFragment(new MessageCenterView(), false);
        } else if (itemId == R.id.navigation_settings) {
            loadFragment(new SettingsFragment(), false);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Returns the first feature whose code matches ignoring case. It returns null when the client
     * or its feature list is missing, or when nothing matches.
     */
    private Client.Feature getFeature(String code) {
        if (getFeatures() != null) {
            for (Client.Feature feature : getFeatures()) {
                if (code.equalsIgnoreCase(feature.getCode())) {
                    return feature;
                }
            }
        }
        return null;
    }

    /** Loads the client (features, affidavit, translations, logo) and refreshes the home screen in place. */
    public void refreshClientData() {
        // Both outcomes end in showHomeScreen, so the first screen appears even when the client
        // cannot be loaded, only without features.
        Callback<Client> callback = new Callback<Client>() {
            @Override
            public void onResponse(Call<Client> call, Response<Client> response) {
                // An empty body leaves the previous client, translations and logo in place.
                if (response.body() != null) {
                    client = response.body();
                    // Translations are applied before showHomeScreen, so the home screen draws
                    // with the client's texts.
                    AppUtils.setTranslations(client.translations);
                    if (client.logo != null && !client.logo.isEmpty()) {
                        Picasso.get().load(client.logo).into(titleBarLogo);
                    }
                }
                showHomeScreen();
            }

            @Override
            public void onFailure(Call<Client> call, Throwable t) {
                showHomeScreen();
            }
        };
        ApiServiceGenerator.getInstance().getClientRequest().enqueue(new ApiCallback<Client>(callback, this, true));
    }

    /**
     * Runs from the network callback, which may arrive after the user has left or changed screens.
     */
    private void showHomeScreen() {
        // The callback can come after the activity has started closing, and no fragment
        // transaction should start then.
        if (isFinishing() || isDestroyed()) return;
        // Any screen other than HomeFragment is left as it is, so a refresh does not pull the user
        // away from where they are.
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // No screen yet, which means this is the first load after onCreate.
        if (current == null) {
            loadFragment(new HomeFragment(), false);
        } else if (current instanceof HomeFragment) {
            ((HomeFragment) current).onRefreshView();
        }
    }

    /**
     * Replaces whatever is in fragment_container. With addToBackStack the replaced screen returns
     * on Back; without it that screen is gone. commit is asynchronous, which is why onTabSelected
     * runs executePendingTransactions first.
     */
    public void loadFragment(Fragment fragment, boolean addToBackStack) {
        androidx.fragment.app.FragmentTransaction transaction =
                getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment);
        if (addToBackStack) {
            transaction.addToBackStack(null);
        }
        transaction.commit();
    }

    /**
     * Opens the assessment summary as a tab root, not on the back stack.
     */
    public void loadHealthAssessmentScreen() {
        loadFragment(new HaQuestionaireSummaryFragment(), false);
    }

    /**
     * Stacked on the current screen so Back returns to it; the title and back arrow set here
     * belong to that stacked page.
     */
    public void loadDocumentCenterScreen() {
        loadFragment(new DocumentFragment(), true);
        setToolbarTitle("Document Center");
        showOrHideBackButton(true);
    }

    /**
     * Shows the affidavit form for the first dependency. The caller is told when the document
     * was submitted.
     */
    public void loadAffidavitView(List<Dependency> dependencies, DocumentUpdateListener caller) {
        // Shown as a dialog over the current screen, so the screen underneath stays and needs no
        // back-stack entry.
        AffidavitView affidavitView = new AffidavitView();
        affidavitView.dependencies = dependencies;
        // The listener goes into the dialog, so either this activity or a Document Center page can
        // receive the submitted result.
        affidavitView.isDocumentCenter = caller;
        affidavitView.show(getSupportFragmentManager(), "dialog");
    }

    /** An affidavit opened from the home screen was submitted: its card shows the new result. */
    @Override
    public void onUpdateDocument(Dependency dependency) {
        // A full client reload; showHomeScreen then refreshes HomeFragment in place if it is the
        // screen shown.
        refreshClientData();
    }

    public void updateDocumentCenterList(Dependency dependency) {
        // The cached list no longer holds the submitted document's state; the next visit reloads it.
        documentCenterDependencyList = null;
    }

    /** Saves the completed assessment and returns to the home screen. */
    public void submitHACompletion() {
        // Any HTTP response, an error status included, clears the assessment and goes home; on
        // failure nothing changes and the user stays on the current screen.
        Callback<HealthAssessmentResponse> callback = new Callback<HealthAssessmentResponse>() {
            @Override
            public void onResponse(Call<HealthAssessmentResponse> call, Response<HealthAssessmentResponse> response) {
                ha = null;
                // Switches tab through the navigation as a tap would, so the highlighted tab
                // matches the home screen.
                setNavigationItem(R.id.navigation_home);
            }

            @Override
            public void onFailure(Call<HealthAssessmentResponse> call, Throwable t) {
            }
        };
        ApiServiceGenerator.getInstance().setHA(new HealthAssessmentPost(null, true))
                .enqueue(new ApiCallback<HealthAssessmentResponse>(callback, this, true));
    }

    public void setNavigationItem(int itemId) {
        // Behaves like tapping the item, so onTabSelected runs through the navigation's listener.
        bottomNavigation.setSelectedItemId(itemId);
    }

    public void onBackButtonClick() {
        // The toolbar's back arrow acts exactly like the system Back: it pops a stacked page such
        // as Document Center, or leaves when none is left.
        onBackPressed();
    }

    /**
     * Home look: logo shown, with the text title and back arrow hidden; setToolbarTitle does the
     * opposite.
     */
    public void setHomeTitleBar() {
        titleBarLogo.setVisibility(View.VISIBLE);
        toolbarTitle.setVisibility(View.GONE);
        showOrHideBackButton(false);
    }

    public void setToolbar(String title) {
        setToolbarTitle(title);
    }

    /**
     * Shows the text title in place of the logo; the back arrow is left as it is.
     */
    public void setToolbarTitle(String title) {
        titleBarLogo.setVisibility(View.GONE);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
    }

    public void showOrHideBackButton(boolean show) {
        backArrow.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** This layout has no drawer (the bottom navigation takes its place), so there is no icon to show. */
    public void showOrHideNavigationDrawerIcon(boolean show) {
    }

    public void setNavigationIconColor(boolean isHome) {
    }

    /**
     * Null until the client has loaded, so callers must check before iterating, as getFeature
     * does.
     */
    public ArrayList<Client.Feature> getFeatures() {
        return client != null ? client.getFeatures() : null;
    }

    public Client.CovidAffidavits getCovidAffidavits() {
        return client != null ? client.getCovidAffidavit() : null;
    }

    public Client getClient() {
        return client;
    }

    public HealthAssessment getHa() {
        return ha;
    }

    /**
     * Initializes the assessment before storing it, so screens reading getHa get it prepared; null
     * clears it without that call.
     */
    public void setHa(HealthAssessment ha) {
        if (ha != null) ha.initialize();
        this.ha = ha;
    }

    public void setHm(HealthMeasureModel hm) {
        this.hm = hm;
    }

    public void setDependencies(List<Dependency> dependencies) {
        this.dependencies = dependencies;
    }

    /**
     * Null until the document screen stores a list, and null again after updateDocumentCenterList.
     */
    public List<Dependency> getDocumentCenterDependencyList() {
        return documentCenterDependencyList;
    }

    public void setDocumentCenterDependencyList(List<Dependency> documentCenterDependencyList) {
        this.documentCenterDependencyList = documentCenterDependencyList;
    }

    public List<Category> getDataList() {
        return dataList;
    }

    public void setDataList(List<Category> dataList) {
        this.dataList = dataList;
    }

    public int getCategoryPosition() {
        return categoryPosition;
    }

    public void setCategoryPosition(int categoryPosition) {
        this.categoryPosition = categoryPosition;
    }

    public MessageCenter getInboxMessages() {
        return inboxMessages;
    }

    public void setInboxMessages(MessageCenter inboxMessages) {
        this.inboxMessages = inboxMessages;
    }

    public MessageCenter getSentMessages() {
        return sentMessages;
    }

    public void setSentMessages(MessageCenter sentMessages) {
        this.sentMessages = sentMessages;
    }

    public MessageCenter getArchivedMessages() {
        return archivedMessages;
    }

    public void setArchivedMessages(MessageCenter archivedMessages) {
        this.archivedMessages = archivedMessages;
    }

    /** True while the message screens have an outside picker (camera, gallery, files) open. */
    public void setMessageCenterClicked(boolean messageCenterClicked) {
        this.messageCenterClicked = messageCenterClicked;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPause = true;
        // Stores a deadline, not an elapsed time: BackgroundElapsedTime = now + 900000 ms. Paused
        // at t = 1000000 ms, the deadline becomes 1900000.
        Constants.BackgroundElapsedTime = System.currentTimeMillis() + delayTime;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from a file viewer or a message-screen picker does not count as leaving the
        // app. The viewer flag is reset at once, so only this one return is excused.
        boolean outsideViewer = Constants.isActionViewClicked || messageCenterClicked;
        Constants.isActionViewClicked = false;
        // All four conditions must hold for the PIN to be asked. Example: with a deadline of
        // 1900000 and a resume at 2000000, no outside viewer and isAskedForPin true, LoginActivity
        // opens.
        if (isPause
                && !outsideViewer
                && Constants.isAskedForPin
                && Constants.BackgroundElapsedTime < System.currentTimeMillis()) {
            Intent loginIntent = new Intent(HomeActivity.this, LoginActivity.class);
            loginIntent.putExtra("Title", "Welcome Back!");
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(loginIntent);
            // Finishing removes this screen, so Back from the login cannot return to the unlocked
            // home.
            finish();
        } else {
            // Any resume that does not lock arms the check for the next one, including the first
            // resume after onCreate.
            Constants.isAskedForPin = true;
            // Checked only when no lock happens, since the lock path finishes this activity.
            if (isViewResultsCompleted) {
                // Back from a submitted lab sheet: show the health measures again, reloaded.
                isViewResultsCompleted = false;
                loadFragment(new HealthMeasureScrollingFragment(), false);
            }
        }
    }
}
