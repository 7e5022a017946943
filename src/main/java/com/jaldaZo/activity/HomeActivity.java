/*
 * Runs the home screen. Each time it resumes, it fetches the user's details with the saved token
 * and chooses a path from the premium status: the payment screen, the reset flow, or loading the
 * current week's plan through setData. setData counts whole weeks since the stored week start. At
 * eight weeks or more it offers a reset; otherwise it asks homeApi for that week, unless
 * AppSingleton already holds home data, in which case only setHomeData runs. homeApi fills the
 * points bar, the badge, the sorted day strip and the first day's workout summary. Tapping a day
 * in HomeDaysAdapter calls onClick(DaysDatum, int), which moves the selection and redraws the
 * summary. That selected day, held in newItemDays, is what the Start button hands to the warm-up
 * screen.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.adapter.HomeDaysAdapter;
import com.jaldaZo.adapter.WorkOutAdapter;
import com.jaldaZo.apiConnection.DataModel.GetUserDetailsDataModel;
import com.jaldaZo.apiConnection.DataModel.HomeDataModel;
import com.jaldaZo.apiConnection.DataModel.ResetUserDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.DayWiseSort;
import com.jaldaZo.util.Utils;
import com.jaldaZo.util.WeekWiseSort;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;
import org.joda.time.Weeks;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends AppCompatActivity implements View.OnClickListener, HomeDaysAdapter.HomeAdapterClick {
    private long mLastClickTime = 0;
    private DrawerLayout drawerLayout;
    private ProgressBar activeProgress;
    private ConstraintLayout premiumLayout;
    private TextView progressTextView_menu, badgeTextView_menu, badgeTextView;
    private ImageView badgeImageView_menu, menuImageView, badgeImageView;
    private TextView profileTextView, workoutTextView, progressTextView, trainingTextView, settingTextView,
            faqTextView, contactUsTextView, aboutTextView, tncTextView, privacyTextView, notificationTextView;
    private Button startButton, getPremiumButton;
    private RecyclerView dayRecyclerView, workOutRecyclerView;

    private TextView weekTextView, firstTextView, thirdTextView;

    /**
     * Counts back presses inside the two-second window used by onBackPressed; onResume sets it
     * back to zero.
     */
    private int backButtonCount;
    HomeDaysAdapter homeDaysAdapter;
    WorkOutAdapter workOutAdapter;
    ArrayList<HomeButtonDataModel> homeButtonDataModel;
    HomeButtonDataModel selectedButtonDataMode;
    /**
     * Day whose summary is on screen, passed as the "selectedData" extra to WarmUpActivity. It
     * stays null until homeApi succeeds or a day is tapped, so Start pressed before then sends
     * null.
     */
    private HomeDataModel.DaysDatum newItemDays;

    /**
     * weekN is set to 0 before each setData call made from getUserDetailsApi.
     */
    private int selectedDayNo = 0, weekN = 0;
    boolean isCurrentWeek = true;

    /**
     * getUserDetailsApi always sets this to false before calling setData. Inside setData the
     * parameter of the same name hides this field.
     */
    private boolean forceUpdate = false;
    private AdView mAdView;

    /**
     * Days of the loaded week after sorting. The same list is handed to HomeDaysAdapter and
     * written back into the AppSingleton home data. homeApi clears it before each request, and the
     * day-tap handler clears the selected flag on every entry.
     */
    List<HomeDataModel.DaysDatum> sortData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        init();
        // Logs only whether a token is stored, never the token itself. An empty string counts as
        // "no token".
        Log.w("testToken", "Home: " + (getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).getString(AllString.USER_TOKEN, "").isEmpty() ? "no token" : "token present"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        backButtonCount = 0;
        // Refreshes the user details every time the screen comes back to the front, so a
        // subscription or profile change made on another screen is seen here. That refresh can
        // lead to setData and a new plan load.
        getUserDetailsApi();
    }


    /**
     * Binds every view, routes all drawer entries and buttons to onClick(View), and starts the
     * banner ad. It must run before any network callback, because the callbacks write into these
     * views.
     */
    private void init() {
        sortData = new ArrayList<>();

        drawerLayout = findViewById(R.id.drawerLayout);
        menuImageView = findViewById(R.id.menuImageView);
        premiumLayout = findViewById(R.id.PremiumLayout);
        firstTextView = findViewById(R.id.firstTextView);
        workOutRecyclerView = findViewById(R.id.secTextView);
        thirdTextView = findViewById(R.id.thirdTextView);

        activeProgress = findViewById(R.id.activeProgress);

        progressTextView_menu = findViewById(R.id.textView41);
        badgeTextView_menu = findViewById(R.id.badgeTextView_menu);
        badgeImageView_menu = findViewById(R.id.badgeImageView_menu);
        badgeTextView = findViewById(R.id.badgeTextView);
        badgeImageView = findViewById(R.id.badgeImageView);

        profileTextView = findViewById(R.id.profileTextView);
        notificationTextView = findViewById(R.id.notificationTextView);

        workoutTextView = findViewById(R.id.workoutTextView);
        progressTextView = findViewById(R.id.progressTextView);
        trainingTextView = findViewById(R.id.trainingTextView);
        settingTextView = findViewById(R.id.settingTextView);
        faqTextView = findViewById(R.id.faqTextView);
        contactUsTextView = findViewById(R.id.contactUsTextView);
        aboutTextView = findViewById(R.id.aboutTextView);
        tncTextView = findViewById(R.id.tncTextView);
        privacyTextView = findViewById(R.id.privacyTextView);

        startButton = findViewById(R.id.startButton);
        getPremiumButton = findViewById(R.id.getPremiumButton);
        weekTextView = findViewById(R.id.weekTextView);

        dayRecyclerView = findViewById(R.id.dayRecyclerView);

        // Every listener registered here is this activity, so each tap goes through the single
        // switch in onClick(View).
        menuImageView.setOnClickListener(this);
        profileTextView.setOnClickListener(this);
        workoutTextView.setOnClickListener(this);
        progressTextView.setOnClickListener(this);
        trainingTextView.setOnClickListener(this);
        settingTextView.setOnClickListener(this);
        faqTextView.setOnClickListener(this);
        contactUsTextView.setOnClickListener(this);
        aboutTextView.setOnClickListener(this);
        tncTextView.setOnClickListener(this);
        privacyTextView.setOnClickListener(this);
        startButton.setOnClickListener(this);
        getPremiumButton.setOnClickListener(this);
        premiumLayout.setOnClickListener(this);
        notificationTextView.setOnClickListener(this);

        // The initialization callback is empty. The ad request below does not wait for it to
        // finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // The listener is attached after loadAd has been called. Its callbacks only write log
        // lines and never change the screen.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                Log.w("testAd", "Ad loaded");
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                Log.w("testAd", "Ad error: " + loadAdError.toString());
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
                Log.w("testAd", "Ad cloased");
            }
        });

    }

    /**
     * Picks between the end-of-plan reset and loading a week. count is used as the week only when
     * forceUpdate is true. The stored week start is parsed as epoch milliseconds, so a non-numeric
     * value throws NumberFormatException. When called from getUserDetailsApi, that exception is
     * caught there and shown as the generic error dialog.
     */
    private void setData(int count, boolean forceUpdate) {
        Calendar startCalender = Calendar.getInstance();
        startCalender.setTimeInMillis(Long.parseLong(AppSingleton.getInstance().getData().getWeekStartDate()));

        Calendar endCalender = Calendar.getInstance();
        endCalender.setTimeInMillis(Long.parseLong(AppSingleton.getInstance().getData().getWeekEndDate()));

        Calendar currentCalender = Calendar.getInstance();
        // weeksBetween counts whole weeks only. For example, a start 10 days ago gives 1 and a
        // start 6 days ago gives 0.
        Weeks weeks = Weeks.weeksBetween(new DateTime(startCalender), new DateTime(currentCalender));

        // Shows the reset dialog once 8 weeks have elapsed since the stored start date (the plan
        // is weeks 0..7), or when a forced update asks for week 8 or later. Otherwise it loads
        // that week's plan.
        if (weeks.getWeeks() >= 8 || (forceUpdate && count >= 8)) {
            // OK on this dialog starts the reset request. The dialog itself is passed along so
            // resetUserApi can close it only once the server confirms the reset.
            Dialog resetDialog = new Utils().getMessageDialogWithCancel(this, "You've completed your 8 weeks please reset profile again!");
            resetDialog.findViewById(R.id.okTextView).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    resetUserApi(resetDialog);
                }
            });

            // With the plan finished, the bar (maximum 24) is emptied and both badge views show
            // the "Resolution badge" default, the same values homeApi uses when no home data comes
            // back.
            activeProgress.setMax(24);
            activeProgress.setProgress(0);
            progressTextView_menu.setText("0");
            badgeImageView.setImageResource(Utils.getBadge("Resolution badge"));
            badgeTextView.setText("Resolution badge");
            badgeTextView_menu.setText("Resolution badge");
            badgeImageView_menu.setImageResource(Utils.getBadge("Resolution badge"));
        } else {
            // Without forceUpdate the elapsed week count is used and isCurrentWeek is set. With
            // forceUpdate the caller's count is used as it stands.
            int weekNo = 0;
            if (!forceUpdate) {
                weekNo = weeks.getWeeks();
                isCurrentWeek = true;
            } else {
                weekNo = count;
            }

            homeButtonDataModel = new ArrayList<>();
            // The request is made only when AppSingleton holds no home data yet. Otherwise
            // setHomeData runs on the cached data and no request is sent.
            if (AppSingleton.getInstance().getHomeData() == null) {
                homeApi(weekNo, 0, "");

            } else {
                setHomeData(weekNo, 0, "");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Until user details have been loaded into AppSingleton, any tap just repeats the details
        // request and opens nothing.
        if (AppSingleton.getInstance().getData() == null) {
            getUserDetailsApi();
        } else {
            switch (v.getId()) {
                case R.id.menuImageView:
                    // The drawer is opened only if it is not already open, so a repeated tap on
                    // the menu icon does nothing.
                    if (!drawerLayout.isDrawerOpen(Gravity.START)) {
                        drawerLayout.openDrawer(Gravity.START);
                    }
                    break;
                case R.id.profileTextView:
                    startActivity(new Intent(HomeActivity.this, ProfileActivity.class));
                    break;
                case R.id.workoutTextView:
                    startActivity(new Intent(HomeActivity.this, WorkOutPlanActivity.class));
                    break;
                case R.id.progressTextView:
                    startActivity(new Intent(HomeActivity.this, ProgressActivity.class));
                    break;
                case R.id.faqTextView:
                    startActivity(new Intent(HomeActivity.this, FaqActivity.class));
                    break;
                case R.id.aboutTextView:
                    startActivity(new Intent(HomeActivity.this, CommonTermAndPrivacyActivity.class).putExtra("title", "About"));
                    break;
                case R.id.tncTextView:
                    startActivity(new Intent(HomeActivity.this, CommonTermAndPrivacyActivity.class).putExtra("title", "Term & Condition"));
                    break;
                case R.id.privacyTextView:
                    startActivity(new Intent(HomeActivity.this, CommonTermAndPrivacyActivity.class).putExtra("title", "Privacy Policy"));
                    break;
                case R.id.settingTextView:
                    startActivity(new Intent(HomeActivity.this, SettingActivity.class));
                    break;
                case R.id.trainingTextView:
                    startActivity(new Intent(HomeActivity.this, TrainingPlansActivity.class));
                    break;
                case R.id.startButton:
                    // Sends whichever day was last shown or tapped, so the warm-up screen works on
                    // that day's plan.
                    startActivity(new Intent(HomeActivity.this, WarmUpActivity.class).putExtra("selectedData", newItemDays));
                    break;
                // The premium banner and the premium button both open the same payment screen.
                case R.id.PremiumLayout:
                case R.id.getPremiumButton:
                    startActivity(new Intent(HomeActivity.this, PaymentPlanActivity.class));
                    break;
                case R.id.notificationTextView:
                    startActivity(new Intent(HomeActivity.this, NotificationActivity.class));
                    break;
                case R.id.contactUsTextView:
                    startActivity(new Intent(HomeActivity.this, ContactUsActivity.class));
                    break;
            }
        }
    }


    /**
     * Returns how many workout days the stored plan has for a week index. For the "week" type
     * (compared without regard to case) the same days list serves every week. Otherwise the index
     * cycles through four lists: 0 and 4 use week 1, 1 and 5 week 2, 2 and 6 week 3, and 3 and 7
     * week 4. Any other index matches no list and returns 0.
     */
    private int getWorkoutCount(long weekCount) {
        if (AppSingleton.getInstance().getData().getWeekType().equalsIgnoreCase("week")) {
            return AppSingleton.getInstance().getData().getDays().size();
        } else {
            ArrayList days = new ArrayList();
            if (weekCount == 0 || weekCount == 4) {
                days.addAll(AppSingleton.getInstance().getData().getWeek1Days());
            } else if (weekCount == 1 || weekCount == 5) {
                days.addAll(AppSingleton.getInstance().getData().getWeek2Days());
            } else if (weekCount == 2 || weekCount == 6) {
                days.addAll(AppSingleton.getInstance().getData().getWeek3Days());
            } else if (weekCount == 3 || weekCount == 7) {
                days.addAll(AppSingleton.getInstance().getData().getWeek4Days());
            }

            return days.size();
        }


    }

    /**
     * Get home data.
     */
    private void homeApi(long weekNo, int dayNo, String dayName) {
        // Clearing the list first means a failed or rejected response leaves it empty rather than
        // holding the previous week.
        sortData.clear();
        Dialog dialog = new Utils().getProgressDialog(this);

        // The server's week numbers start at 1, so week index 0 is sent as "1" and index 7 as "8".
        // The third argument is always null. dayNo and dayName do not enter the request.
        Call<HomeDataModel> call = RetroClient.getApiService(AllString.BASE_URL).homeApi(getSharedPreferences(AllString.GETFIT, MODE_PRIVATE)
                        .getString(AllString.USER_TOKEN, ""), weekNo + 1 + "",
                null);

        call.enqueue(new Callback<HomeDataModel>() {
            @Override
            public void onResponse(Call<HomeDataModel> call, Response<HomeDataModel> response) {
                Log.d("all Data", response.toString());
                // Only HTTP 200 counts as success. Every other code shows the server-error dialog.
                if (response.code() == 200) {
                    Log.d("all Data", response.toString());
                    try {
                        if (response.body().getStatus() == AllString.STATUS) {
                            // The response data is stored first, and the null check below reads it
                            // back from AppSingleton. A response without data therefore falls to
                            // the default badge branch.
                            AppSingleton.getInstance().setHomeData(response.body().getData());


                            if (AppSingleton.getInstance().getHomeData() != null) {
                                Log.w("testData", "inside");
                                activeProgress.setMax(24);
                                // Points are parsed as an int against a maximum of 24. A
                                // non-numeric value throws, and the catch below turns that into
                                // the generic error dialog.
                                activeProgress.setProgress(Integer.parseInt(AppSingleton.getInstance().getHomeData().getPoint()));
                                progressTextView_menu.setText(AppSingleton.getInstance().getHomeData().getPoint());
                                badgeImageView.setImageResource(Utils.getBadge(AppSingleton.getInstance().getHomeData().getBadge()));
                                badgeTextView.setText(AppSingleton.getInstance().getHomeData().getBadge());
                                badgeTextView_menu.setText(AppSingleton.getInstance().getHomeData().getBadge());
                                badgeImageView_menu.setImageResource(Utils.getBadge(AppSingleton.getInstance().getHomeData().getBadge()));


                                sortData.addAll(AppSingleton.getInstance().getHomeData().getDaysData());
                                // Collections.sort is stable, so sorting by DayWiseSort first and
                                // WeekWiseSort second leaves days grouped by week, with DayWiseSort
                                // order kept inside each week.
                                Collections.sort(sortData, new DayWiseSort());
                                Collections.sort(sortData, new WeekWiseSort());
                                AppSingleton.getInstance().getHomeData().setDaysData(sortData);

                                // One row scrolling sideways, so the week's days appear as a
                                // horizontal strip.
                                dayRecyclerView.setLayoutManager(new GridLayoutManager(HomeActivity.this, 1, RecyclerView.HORIZONTAL, false));
                                homeDaysAdapter = new HomeDaysAdapter(HomeActivity.this, sortData, HomeActivity.this);
                                dayRecyclerView.setAdapter(homeDaysAdapter);

                                // Adds up the minutes of each workout in the first day, using run
                                // minutes and falling back to walk minutes when run minutes are
                                // null. If the list is empty, get(0) throws and the generic error
                                // dialog appears.
                                double totalMins = 0.0;
                                for (int j = 0; j < sortData.get(0).getWorkOutArray().size(); j++) {
                                    totalMins = totalMins + (sortData.get(0).getWorkOutArray().get(j).getRunMins() != null ? Double.parseDouble(sortData.get(0).getWorkOutArray().get(j).getRunMins()) : Double.parseDouble(sortData.get(0).getWorkOutArray().get(j).getWalkMins()));
                                }
                                newItemDays = sortData.get(0);
                                // The total is the repeat count times the workout minutes plus
                                // twice the warm-up, with a count of 0 or less treated as 1.
                                // Example: times "3", workouts 1 and 2 minutes, warm-up "5" gives
                                // 3 × 3.0 + 10 = 19.0, shown as "Week 1- Day 1/19.0". Because
                                // totalMins is a double, the number always prints with a decimal.
                                weekTextView.setText("Week " + sortData.get(0).getWeekNumber() + "- Day " + sortData.get(0).getDayNumber() + "/" + ((Integer.parseInt(sortData.get(0).getTimes()) > 0 ? (Integer.parseInt(sortData.get(0).getTimes())) : 1) * totalMins + Integer.parseInt(sortData.get(0).getWarmupMins()) * 2));
                                firstTextView.setText(sortData.get(0).getWarmupMins() + " Mins\nWarm up");
                                // The rest label reuses the warm-up minutes, so rest and warm-up
                                // always show the same number.
                                thirdTextView.setText(sortData.get(0).getWarmupMins() + " Mins\nRest");
                                workOutRecyclerView.setLayoutManager(new GridLayoutManager(HomeActivity.this, 1, RecyclerView.VERTICAL, false));
                                workOutAdapter = new WorkOutAdapter(HomeActivity.this, sortData.get(0).getWorkOutArray());
                                workOutRecyclerView.setAdapter(workOutAdapter);

                            } else {
                                Log.w("testData", "outside");
                                activeProgress.setMax(24);
                                activeProgress.setProgress(0);
                                progressTextView_menu.setText("0");
                                badgeImageView.setImageResource(Utils.getBadge("Resolution badge"));
                                badgeTextView.setText("Resolution badge");
                                badgeTextView_menu.setText("Resolution badge");
                                badgeImageView_menu.setImageResource(Utils.getBadge("Resolution badge"));
                            }
                            // Redraws the day strip when an adapter is attached, which covers both
                            // the freshly sorted list and the default branch.
                            if (dayRecyclerView.getAdapter() != null)
                                dayRecyclerView.getAdapter().notifyDataSetChanged();

                        } else {
                            new Utils().getMessageDialog(HomeActivity.this, response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Utils().getMessageDialog(HomeActivity.this, AllString.SOMETHING_WENT_WRONG(HomeActivity.this));
                    }
                } else {
                    new Utils().getMessageDialog(HomeActivity.this, AllString.SERVER_ERROR(HomeActivity.this));
                }
                // The progress dialog is closed on every onResponse path. onFailure closes it as
                // well.
                new Utils().dismissDialog(dialog);
            }

            @Override
            public void onFailure(Call<HomeDataModel> call, Throwable t) {
                new Utils().dismissDialog(dialog);
                t.printStackTrace();
                new Utils().getMessageDialog(HomeActivity.this, AllString.CONNECTION_ERROR(HomeActivity.this));
            }
        });
    }

    /**
     * Scrolls the day strip to dayNo, then rewrites the short day name (for example "Mon") as the
     * full name ("Monday"). Only week 0, day 0 formats the full name in English; other weeks and
     * days use the device locale. From setData the name is always "", which makes parse throw. The
     * exception is printed and dayName is left as it was.
     */
    private void setHomeData(long weekNo, int dayNo, String dayName) {
        Log.w("testData", "WeekNo: " + weekNo + " DayNo: " + dayNo);
        dayRecyclerView.smoothScrollToPosition(dayNo);
        if (weekNo == 0 && dayNo == 0) {
            try {
                SimpleDateFormat originalFormat = new SimpleDateFormat("EEE");
                SimpleDateFormat targetFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                Date date = originalFormat.parse(dayName);
                dayName = targetFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                SimpleDateFormat originalFormat = new SimpleDateFormat("EEE");
                SimpleDateFormat targetFormat = new SimpleDateFormat("EEEE");
                Date date = originalFormat.parse(dayName);
                dayName = targetFormat.format(date);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Get profile data.
     */
    private void getUserDetailsApi() {
        // The progress dialog is created before the request and closed on every response and
        // failure path.
        Dialog dialog = new Utils().getProgressDialog(this);

        Call<GetUserDetailsDataModel> call = RetroClient.getApiService(AllString.BASE_URL).getUserDetailsApi(getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).getString(AllString.USER_TOKEN, ""));

        call.enqueue(new Callback<GetUserDetailsDataModel>() {
            @Override
            public void onResponse(Call<GetUserDetailsDataModel> call, Response<GetUserDetailsDataModel> response) {
                if (response.code() == 200) {
                    try {
                        if (response.body().getStatus() == AllString.STATUS) {

                            // The premium status is compared without regard to case. "InActive"
                            // shows an expiry message whose OK opens payment, and "New" sends the
                            // user straight to payment with isNewUser set.
                            if (response.body().getData().getPremimumStatus().equalsIgnoreCase("InActive")) {
                                Dialog dialog = new Utils().getMessageDialog(HomeActivity.this, "Your plan has been expired! Click ok to purchase subscription!");
                                dialog.findViewById(R.id.okTextView).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        new Utils().dismissDialog(dialog);
                                        startActivity(new Intent(HomeActivity.this, PaymentPlanActivity.class));
                                    }
                                });
                            } else if (response.body().getData().getPremimumStatus().equalsIgnoreCase("New")) {
                                startActivity(new Intent(HomeActivity.this, PaymentPlanActivity.class).putExtra("isNewUser", true));
                            } else {
                                // Only other users (active or on trial) reach setData or the reset
                                // screen, once for each response.
                                if (response.body().getData().isProfileUpdate()) {
                                    // The user data must be in AppSingleton before setData runs,
                                    // because setData reads the week start date from it.
                                    AppSingleton.getInstance().setData(response.body().getData());
                                    weekN = 0;
                                    forceUpdate = false;
                                    setData(weekN, forceUpdate);
                                } else {
                                    // A profile that is not marked as updated goes to the reset
                                    // flow instead of loading a plan.
                                    resetAccount();
                                }
                            }

                            // The coach voice is saved for every successful response.
                            getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).edit().putString(AllString.COACH_VOICE, response.body().getData().getCoachVoice()).apply();
                            Log.w("coachVoice", "Voice: " + response.body().getData().getCoachVoice());

                        } else {
                            new Utils().getMessageDialog(HomeActivity.this, response.body().getMessage());
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                        new Utils().getMessageDialog(HomeActivity.this, AllString.SOMETHING_WENT_WRONG(HomeActivity.this));
                    }
                } else {
                    new Utils().getMessageDialog(HomeActivity.this, AllString.SERVER_ERROR(HomeActivity.this));
                }
                new Utils().dismissDialog(dialog);
            }

            @Override
            public void onFailure(Call<GetUserDetailsDataModel> call, Throwable t) {
                new Utils().dismissDialog(dialog);
                t.printStackTrace();
                new Utils().getMessageDialog(HomeActivity.this, AllString.CONNECTION_ERROR(HomeActivity.this));
            }
        });
    }

    /**
     * Sends the reset request with the stored token. Only a success status closes the confirmation
     * dialog and opens the welcome screen in reset mode. For any other outcome the confirmation
     * dialog stays open and a message dialog is shown.
     */
    private void resetUserApi(Dialog dialog) {
        Dialog progressDialog = new Utils().getProgressDialog(this);

        Call<ResetUserDataModel> call = RetroClient.getApiService(AllString.BASE_URL).resetUserApi(getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).getString(AllString.USER_TOKEN, ""));

        call.enqueue(new Callback<ResetUserDataModel>() {
            @Override
            public void onResponse(Call<ResetUserDataModel> call, Response<ResetUserDataModel> response) {
                if (response.code() == 200) {
                    try {
                        if (response.body().getStatus() == AllString.STATUS) {
                            dialog.dismiss();
                            resetAccount();
                        } else {
                            new Utils().getMessageDialog(HomeActivity.this, response.body().getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Utils().getMessageDialog(HomeActivity.this, AllString.SOMETHING_WENT_WRONG(HomeActivity.this));
                    }
                } else {
                    new Utils().getMessageDialog(HomeActivity.this, AllString.SERVER_ERROR(HomeActivity.this));
                }
                // The progress dialog is separate from the confirmation dialog passed in, and is
                // closed on every response path.
                new Utils().dismissDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<ResetUserDataModel> call, Throwable t) {
                new Utils().dismissDialog(progressDialog);
                t.printStackTrace();
                new Utils().getMessageDialog(HomeActivity.this, AllString.CONNECTION_ERROR(HomeActivity.this));
            }
        });
    }

    /**
     * Opens WelcomeActivity with the "reset" extra set to true. This activity is not finished, so
     * it stays on the back stack.
     */
    private void resetAccount() {
        Intent intent = new Intent(HomeActivity.this, WelcomeActivity.class);
        intent.putExtra("reset", true);
        startActivity(intent);
    }

    /**
     * A second back press within two seconds of the first sends the user to the device home screen
     * instead of finishing this activity. Trace: the first press shows the toast and the count
     * becomes 1; a second press within 2 s opens the home screen; otherwise the delayed task sets
     * the count back to 0.
     */
    @Override
    public void onBackPressed() {
        if (backButtonCount >= 1) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } else {
            Toast.makeText(this, "Press the back button once again to close the application.", Toast.LENGTH_SHORT).show();
            // The no-argument Handler uses the looper of the calling thread, here the main thread,
            // so the reset runs on the UI thread after 2000 ms.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    backButtonCount = 0;
                }
            }, 2 * 1000);
            backButtonCount++;
        }
    }

    /**
     * Called by HomeDaysAdapter when a day is tapped. It records pos on the day, moves the
     * selection, and redraws the summary the same way homeApi does for the first day.
     */
    @Override
    public void onClick(HomeDataModel.DaysDatum itemDays, int pos) {
        itemDays.setIsSelectIndex(pos);
        // Every entry in sortData is cleared first. A tapped day that belongs to this list is
        // therefore always false at the check below and always ends up selected; the toggle only
        // inverts the flag for a day outside the list.
        for (int i = 0; i < sortData.size(); i++) {
            sortData.get(i).setSelected(false);
        }
        if (itemDays.isSelected()) {
            itemDays.setSelected(false);
        } else {
            itemDays.setSelected(true);
        }

        newItemDays = itemDays;

        // Same total as in homeApi. For example, times "0" counts as 1, so workouts of 2 and 3
        // minutes with a warm-up of "4" give 1 × 5.0 + 8 = 13.0.
        double totalMins = 0.0;
        for (int j = 0; j < itemDays.getWorkOutArray().size(); j++) {
            totalMins = totalMins + (itemDays.getWorkOutArray().get(j).getRunMins() != null ? Double.parseDouble(itemDays.getWorkOutArray().get(j).getRunMins()) : Double.parseDouble(itemDays.getWorkOutArray().get(j).getWalkMins()));
        }
        weekTextView.setText("Week " + itemDays.getWeekNumber() + "- Day " + itemDays.getDayNumber() + "/" + ((Integer.parseInt(itemDays.getTimes()) > 0 ? (Integer.parseInt(itemDays.getTimes())) : 1) * totalMins + Integer.parseInt(itemDays.getWarmupMins()) * 2));
        firstTextView.setText(itemDays.getWarmupMins() + " Mins\nWarm up");
        thirdTextView.setText(itemDays.getWarmupMins() + " Mins\nRest");
        workOutRecyclerView.setLayoutManager(new GridLayoutManager(HomeActivity.this, 1, RecyclerView.VERTICAL, false));
        workOutAdapter = new WorkOutAdapter(HomeActivity.this, itemDays.getWorkOutArray());
        workOutRecyclerView.setAdapter(workOutAdapter);
        dayRecyclerView.getAdapter().notifyDataSetChanged();
    }

    /**
     * Parcelable holder for one day button: week number, day number, day name, and the selected
     * and completed flags. Both flags start false.
     */
    public static class HomeButtonDataModel implements Parcelable {
        long weekNo;
        int dayNo;
        String dayName;
        boolean isSelected = false, isCompleted = false;

        public HomeButtonDataModel() {
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        public String getDayName() {
            return dayName;
        }

        public void setDayName(String dayName) {
            this.dayName = dayName;
        }

        public long getWeekNo() {
            return weekNo;
        }

        public void setWeekNo(long weekNo) {
            this.weekNo = weekNo;
        }

        public int getDayNo() {
            return dayNo;
        }

        public void setDayNo(int dayNo) {
            this.dayNo = dayNo;
        }

        public boolean isCompleted() {
            return isCompleted;
        }

        public void setCompleted(boolean completed) {
            isCompleted = completed;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the fields in a fixed order: long, int, String, then the two flags as bytes 1 or
         * 0. The Parcel constructor below must read them in exactly this order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(this.weekNo);
            dest.writeInt(this.dayNo);
            dest.writeString(this.dayName);
            dest.writeByte((byte) (isSelected ? 1 : 0));
            dest.writeByte((byte) (isCompleted ? 1 : 0));
        }

        /**
         * Reads the fields back in the order writeToParcel wrote them. Any nonzero byte is read as
         * true.
         */
        protected HomeButtonDataModel(Parcel in) {
            this.weekNo = in.readLong();
            this.dayNo = in.readInt();
            this.dayName = in.readString();
            this.isSelected = in.readByte() != 0;
            this.isCompleted = in.readByte() != 0;
        }

        /**
         * Android uses this static CREATOR to rebuild instances and arrays when a parcel is
         * unpacked.
         */
        public static final Creator<HomeButtonDataModel> CREATOR = new Creator<HomeButtonDataModel>() {
            @Override
            public HomeButtonDataModel createFromParcel(Parcel source) {
                return new HomeButtonDataModel(source);
            }

            @Override
            public HomeButtonDataModel[] newArray(int size) {
                return new HomeButtonDataModel[size];
            }
        };
    }
}
