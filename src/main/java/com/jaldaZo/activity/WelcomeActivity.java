/*
 * Collects a new user's fitness profile and sends it either as a sign-up or as a details update.
 * The profile covers age, height, weight, units, gender, a weekly or monthly plan, a frequency and
 * the chosen workout days. onCreate wires each label to a spinner or unit dialog, and the spinner
 * callbacks keep the label text in sync. The label text, not the spinner state, is what validate()
 * and the API bodies read. The day grid reports taps through onClick, which rebuilds the
 * weekOne..weekFour lists that the request bodies send. The "reset" intent extra chooses between
 * the sign-up call and the update call.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.adapter.WeekAdapter;
import com.jaldaZo.adapter.WeekDaysAdapter;
import com.jaldaZo.apiConnection.ApiService;
import com.jaldaZo.apiConnection.Body.UserSignUpBody;
import com.jaldaZo.apiConnection.Body.UserUpdateDetailsBody;
import com.jaldaZo.apiConnection.DataModel.UserSignupDataModel;
import com.jaldaZo.apiConnection.DataModel.UserUpdateDetailsDataModel;
import com.jaldaZo.apiConnection.DataModel.WeekDaysDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.services.LocationClass;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.Utils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WelcomeActivity extends AppCompatActivity implements WeekDaysAdapter.WeekDayClick {
    /**
     * Each list is built fresh only when its spinner label is tapped, so it stays null until then;
     * the spinner callbacks index into it.
     */
    ArrayList<String> weekTypeList,genderList,frequencyList;
    private Spinner genderSpinner,frequencySpinner,weekSpinner;
    private TextView genderTextView,privacyTextView,frequencyTextView,weekTextView,heightUnitTextView,weightUnitTextView;
    private CheckBox checkBox;
    /**
     * gender stays null until a gender is picked, and validate() blocks submission on that null;
     * unitSystem and distanceUnit are set once by setUnitSystem().
     */
    private String gender=null,frequency=null,weekType=null,unitSystem="",distanceUnit="";
    private ConstraintLayout genderLayout;
    private RecyclerView dayRecyclerView;
    private EditText ageEditText,heightEditText,weightEditText;
   /**
    * Supplies the coordinates that setUnitSystem() reverse-geocodes to choose metric or imperial
    * defaults.
    */
   LocationClass locationClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
         // The day lists are created before any listener can fire, because onClick and the spinner
         // callbacks call clear() or replace them.
         locationClass=new LocationClass(this);
        weekOne=new ArrayList<>();
        weekTwo=new ArrayList<>();
        weekThree=new ArrayList<>();
        weekFour=new ArrayList<>();
        genderSpinner=findViewById(R.id.genderSpinner);
        frequencySpinner=findViewById(R.id.frequencySpinner);
        weekSpinner=findViewById(R.id.weekSpinner);
        genderTextView=findViewById(R.id.editText3);
        privacyTextView=findViewById(R.id.textView6);
        checkBox=findViewById(R.id.checkBox);
        heightUnitTextView=findViewById(R.id.heightUnitTextView);
        weightUnitTextView=findViewById(R.id.weightUnitTextView);
        ageEditText=findViewById(R.id.ageEditText);
        heightEditText=findViewById(R.id.heightEditText);
        weightEditText=findViewById(R.id.weightEditText);
        spannableText();
        // Runs before the unit label click handlers are attached, so the labels start with the
        // location-based default that a dialog can later override.
        setUnitSystem();
        heightUnitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Full-screen, untitled dialog with a transparent background that offers two
                // height units; picking one rewrites the label and closes the dialog.
                Dialog dialog = new Dialog(WelcomeActivity.this, android.R.style.Theme_Black);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.select_dialog_layout);
                TextView ok = dialog.findViewById(R.id.okTextView);
                TextView message1 = dialog.findViewById(R.id.messageTextView);
                TextView message2 = dialog.findViewById(R.id.messageTextView2);
                TextView title = dialog.findViewById(R.id.messageTextView3);
                title.setText("Select Height Unit");
                message2.setText("Cm");
                message1.setText("Feet");
                message2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The leading "--" is only for display; the request bodies strip every '-'
                        // and send "Cm" or "Feet".
                        heightUnitTextView.setText("--Cm");
                        new Utils().dismissDialog(dialog);
                    }
                });
                message1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        heightUnitTextView.setText("--Feet");
                        new Utils().dismissDialog(dialog);
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Utils().dismissDialog(dialog);
                    }
                });
                // Showing a dialog on a finishing activity would fail, so the show is skipped in
                // that case.
                if (!WelcomeActivity.this.isFinishing())
                    dialog.show();
            }
        });
        weightUnitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same two-choice dialog as for height, but it sets the weight label to "--Kg" or
                // "--Lbs".
                Dialog dialog = new Dialog(WelcomeActivity.this, android.R.style.Theme_Black);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                dialog.setContentView(R.layout.select_dialog_layout);
                TextView ok = dialog.findViewById(R.id.okTextView);
                TextView message1 = dialog.findViewById(R.id.messageTextView);
                TextView message2 = dialog.findViewById(R.id.messageTextView2);
                TextView title = dialog.findViewById(R.id.messageTextView3);
                title.setText("Select Weight Unit");
                message2.setText("Kg");
                message1.setText("Lbs");
                message2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        weightUnitTextView.setText("--Kg");
                        new Utils().dismissDialog(dialog);

                    }
                });
                message1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        weightUnitTextView.setText("--Lbs");
                        new Utils().dismissDialog(dialog);
                    }
                });
                ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Utils().dismissDialog(dialog);
                    }
                });
                if (!WelcomeActivity.this.isFinishing())
                    dialog.show();
            }
        });
       genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
           @Override
           public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The stored gender feeds the request body, and the label shows the choice because
                // the spinner's own text is drawn transparent.
                gender=genderList.get(i);
                genderTextView.setText(genderList.get(i));
           }

           @Override
           public void onNothingSelected(AdapterView<?> adapterView) {

           }
       });
        frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Changing the frequency drops every day already picked and redraws the grid. It
                // uses one row when the period label reads "week" and four rows otherwise.
                frequencyTextView.setText(frequencyList.get(i));
                weekTwo.clear();
                weekOne.clear();
                weekThree.clear();
                weekFour.clear();
                if (weekTextView.getText().toString().equalsIgnoreCase("week")){
                    setAdapter(1);
                }
                else {
                    setAdapter(4);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        weekSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Resets the frequency label to its placeholder, because the valid frequency range
                // depends on the period. validate() then refuses to submit until a frequency is
                // picked again.
                frequencyTextView.setText("Frequency");
                weekTextView.setText(weekTypeList.get(i));
                weekTwo.clear();
                weekOne.clear();
                weekThree.clear();
                weekFour.clear();
                // Position 0 is "Week" in weekTypeList, giving one row of days; "Month" gives four
                // rows.
                if (i == 0) {
                    setAdapter(1);
                }
                else {
                    setAdapter(4);
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // Looked up after the spinner listeners are registered. The listeners only run once the
        // user taps and a spinner gets an adapter, so they never see these fields unset.
        frequencyTextView = findViewById(R.id.frequencyTextView);
        weekTextView = findViewById(R.id.weekTextView);
        genderLayout = findViewById(R.id.constraintLayout2);
        frequencyTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                freqSpinner();
            }
        });
        weekTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                weekSpinner();
            }
        });
        genderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                genderSpinner();
            }
        });
        dayRecyclerView = findViewById(R.id.dayRecyclerView);
        // The grid starts with a single weekly row before any period has been chosen.
        setAdapter(1);
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validate()){
                    // A true "reset" extra means an existing user is editing details, so the
                    // update endpoint is called instead of sign-up.
                    if (getIntent().getBooleanExtra("reset",false)){
                        userUpdateDetailsApi();
                    }
                    else {
                        userSignupApi();
                    }
                }
            }
        });
    }

    /**
     * Picks the unit system from the reverse-geocoded country. Only the three United States
     * spellings give Imperial (Feet, Lbs, Miles); every other result, including "UNKNOWN", gives
     * Metric (Cm, Kg, Km).
     */
    private void setUnitSystem() {
        String countryName = getCountryName(locationClass.getLatitude(), locationClass.getLongitude());
        Log.w("testCountry",""+countryName);
        if (countryName.equalsIgnoreCase("USA") || countryName.equalsIgnoreCase("United States") || countryName.equalsIgnoreCase("United States of America")){
            unitSystem = "Imperial";
            heightUnitTextView.setText("--Feet");
            weightUnitTextView.setText("--Lbs");
            distanceUnit="Miles";
        }
        else {
            unitSystem = "Metric";
            heightUnitTextView.setText("--Cm");
            weightUnitTextView.setText("--Kg");
            distanceUnit="Km";
        }
    }

    /**
     * Turns the trailing "Privacy Policy." of the consent sentence into a bold, coloured link
     * without underline that opens the policy screen.
     */
    private void spannableText() {
        String text= "By clicking on I agree I confirm that I have read and accepted the GetFit Privacy Policy.";
        SpannableString spannableString=new SpannableString(text);
        ClickableSpan clickableSpan1=new ClickableSpan() {
            @Override
            public void onClick(View widget) {
               startActivity(new Intent(WelcomeActivity.this,CommonTermAndPrivacyActivity.class)
                       .putExtra("title","Privacy Policy"));
            }
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        // Offsets 74 to 89 cover exactly the last fifteen characters, "Privacy Policy.", and 89 is
        // the full string length. Editing the sentence means recomputing these offsets, or setSpan
        // will mark the wrong text or throw.
        spannableString.setSpan(clickableSpan1,74,89,0);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blueSky)),74,89, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),74,89,0);
        privacyTextView.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpan would not receive taps.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }
    /**
     * Builds `week` rows of seven day names, each starting from today. If today is a Tuesday,
     * every row reads Tue, Wed, Thu, Fri, Sat, Sun, Mon. Each model carries its row index i, which
     * comes back as weekNo in onClick, and starts unselected.
     */
    private void setAdapter(int week) {
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        ArrayList<ArrayList<WeekDaysDataModel>> arrayList = new ArrayList<>();
        for (int i = 0; i < week; i++) {
            ArrayList<WeekDaysDataModel> weekDaysDataModels = new ArrayList<>();
            for (int j = 0; j < 7; j++) {
                Calendar calendar = Calendar.getInstance(); // creates calendar
                calendar.add(Calendar.DAY_OF_YEAR, j); // moves ahead by j days
                Date currentLocalTime = calendar.getTime();
                // Locale.ENGLISH keeps the three-letter names, such as "Mon", the same on every
                // device; these strings are what end up in the day lists sent to the server.
                DateFormat date = new SimpleDateFormat("EEE", Locale.ENGLISH);
                String localTime = date.format(currentLocalTime);
                weekDaysDataModels.add(new WeekDaysDataModel(i, localTime, false));
            }
            arrayList.add(weekDaysDataModels);
        }
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Passing this twice gives the adapter both a context and the WeekDayClick listener that
        // receives day taps.
        dayRecyclerView.setAdapter(new WeekAdapter(this, arrayList, this));
    }



    /**
     * Rebuilds the two-item list on every tap, attaches it and opens the dropdown at once with
     * performClick(), so the label acts as the visible control.
     */
    private void genderSpinner() {
        genderList=new ArrayList<>();
        genderList.add("Male");
        genderList.add("Female");

        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, genderList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (position == 0) {
                    // Both branches hide the spinner's collapsed text; only the dropdown rows stay
                    // readable, and the chosen value is shown on the separate label.
                    view.setTextColor(Color.TRANSPARENT);
                } else {
                    view.setTextColor(Color.TRANSPARENT);
                }
                return view;
            }
        };
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        genderSpinner.setAdapter(arrayAdapter);
        genderSpinner.performClick();
    }

    /**
     * Same hidden-spinner pattern as genderSpinner(), offering "Week" or "Month"; the selection
     * callback copies the choice to weekTextView.
     */
    private void weekSpinner() {
        weekTypeList=new ArrayList<>();
        weekTypeList.add("Week");
        weekTypeList.add("Month");
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, weekTypeList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (position == 0) {
                    view.setTextColor(Color.TRANSPARENT);
                } else {
                    view.setTextColor(Color.TRANSPARENT);
                }
                return view;
            }
        };
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        weekSpinner.setAdapter(arrayAdapter);
        weekSpinner.performClick();
    }
    /**
     * Frequency options depend on the period label: "week" gives "2 times" to "6 times" (5
     * options), anything else gives "6 times" to "24 times" (19 options). Both bounds are
     * inclusive.
     */
    private void freqSpinner() {
        frequencyList=new ArrayList<>();
        int i=weekTextView.getText().toString().equalsIgnoreCase("week") ? 2:6;
        int endLimit = weekTextView.getText().toString().equalsIgnoreCase("week") ? 6:24;
        while (i<=endLimit) {
            frequencyList.add(i+" times");
            i++;
        }
        ArrayAdapter arrayAdapter = new ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, frequencyList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView view = (TextView) super.getView(position, convertView, parent);
                if (position == 0) {
                    view.setTextColor(Color.TRANSPARENT);
                } else {
                    view.setTextColor(Color.TRANSPARENT);
                }
                return view;
            }
        };
        arrayAdapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        frequencySpinner.setAdapter(arrayAdapter);
        frequencySpinner.performClick();
    }
    /**
     * Checks fields in a fixed order and shows a dialog only for the first problem found. Empty
     * age, height and weight, an unset gender, the "Frequency" placeholder and an unticked consent
     * box each stop submission.
     */
    private boolean validate(){
        if (ageEditText.getText().toString().trim().isEmpty()){
            new Utils().getMessageDialog(this,"Enter age first!");
            return false;
        }
        else if (heightEditText.getText().toString().trim().isEmpty()){
            new Utils().getMessageDialog(this,"Enter height first!");
            return false;
        }
        else if (weightEditText.getText().toString().trim().isEmpty()){
            new Utils().getMessageDialog(this,"Enter weight first!");
            return false;
        }
        else if (gender==null){
            new Utils().getMessageDialog(this,"Select Gender first!");
            return false;
        }
        else if (frequencyTextView.getText().toString().trim().equalsIgnoreCase("frequency")){
            new Utils().getMessageDialog(this,"Select Frequency first!");
            return false;
        }
        else if (!checkBox.isChecked()){
            new Utils().getMessageDialog(this,"Please accept privacy policy first!");
            return false;
        }
        return true;
    }

    /**
     * Builds the sign-up body from the labels, fields and day lists, then posts it asynchronously.
     * The progress dialog is shown up front and closed on every response or failure path.
     */
    private void userSignupApi() {
        Dialog progressDialog = new Utils().getProgressDialog(this);
        ApiService apiService = RetroClient.getApiService(AllString.BASE_URL);
        UserSignUpBody userSignUpBody = new UserSignUpBody();
        userSignUpBody.setAge(ageEditText.getText().toString().trim());
        userSignUpBody.setGender(gender);
        userSignUpBody.setHeight(heightEditText.getText().toString().trim());
        // "--Feet" becomes "Feet"; replace removes every hyphen, not just the prefix.
        userSignUpBody.setHeightMeasurement(heightUnitTextView.getText().toString().trim().replace("-",""));
        userSignUpBody.setUnitSystem(unitSystem);
        userSignUpBody.setDistanceUnit(distanceUnit);
        // An empty string is sent if no user id was stored earlier.
        userSignUpBody.setUserId(getSharedPreferences(AllString.GETFIT,MODE_PRIVATE)
                .getString(AllString.USER_ID,""));
        userSignUpBody.setWeek("8");
        userSignUpBody.setWeekType(weekTextView.getText().toString().trim());
        // Weekly mode sends the one row of days; monthly mode sends the four week rows.
        if (weekTextView.getText().toString().trim().equalsIgnoreCase("week")){
            userSignUpBody.setDays(weekOne);
        }
        else {
            userSignUpBody.setWeek1Days(weekOne);
            userSignUpBody.setWeek2Days(weekTwo);
            userSignUpBody.setWeek3Days(weekThree);
            userSignUpBody.setWeek4Days(weekFour);
        }
        userSignUpBody.setWeight(weightEditText.getText().toString().trim());
        userSignUpBody.setWeightMeasuremet(weightUnitTextView.getText().toString().trim().replace("-",""));
        // Keeps only the number before the first space, so "3 times" is sent as "3".
        userSignUpBody.setWorkoutFrequency(frequencyTextView.getText().toString().trim().split(" ")[0]);
        apiService.userSignupApi(userSignUpBody).enqueue(new Callback<UserSignupDataModel>() {
            @Override
            public void onResponse(Call<UserSignupDataModel> call, Response<UserSignupDataModel> response) {
                // Any HTTP code other than 200 shows the server error dialog without reading the
                // body.
                if (response.code()==200) {
                    try {
                        // On a matching status the returned JWT is stored under USER_TOKEN before
                        // moving on; the update call later reads that key to authenticate.
                        if (response.body().getStatus()==AllString.STATUS) {
                                    getSharedPreferences(AllString.GETFIT,MODE_PRIVATE).edit()
                                            .putString(AllString.USER_TOKEN,response.body().getData().getJwtToken())
                                            .apply();
                                    startActivity(new Intent(WelcomeActivity.this,HomeActivity.class));
                                } else
                                    new Utils().getMessageDialog(WelcomeActivity.this, response.body().getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Utils().getMessageDialog(WelcomeActivity.this, AllString.SOMETHING_WENT_WRONG(WelcomeActivity.this));
                    }
                } else
                    new Utils().getMessageDialog(WelcomeActivity.this, AllString.SERVER_ERROR(WelcomeActivity.this));
                // Sits after the whole if/else, so the progress dialog closes for success, an
                // error status, a caught exception and non-200 codes.
                new Utils().dismissDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<UserSignupDataModel> call, Throwable t) {
                new Utils().dismissDialog(progressDialog);
                t.printStackTrace();
                new Utils().getMessageDialog(WelcomeActivity.this,AllString.CONNECTION_ERROR(WelcomeActivity.this));
            }
        });
    }

    /**
     * Mirrors userSignupApi() for an existing user, but sends the stored token with the request
     * and no distance unit. On success it caches the returned data in the singleton instead of
     * storing a token.
     */
    private void userUpdateDetailsApi() {
        Dialog progressDialog = new Utils().getProgressDialog(this);
        ApiService apiService = RetroClient.getApiService(AllString.BASE_URL);
        UserUpdateDetailsBody userUpdateDetailsBody = new UserUpdateDetailsBody();
        userUpdateDetailsBody.setAge(ageEditText.getText().toString().trim());
        userUpdateDetailsBody.setGender(gender);
        userUpdateDetailsBody.setHeight(heightEditText.getText().toString().trim());
        userUpdateDetailsBody.setHeightMeasurement(heightUnitTextView.getText().toString().trim().replace("-",""));
        userUpdateDetailsBody.setUnitSystem(unitSystem);
        userUpdateDetailsBody.setUserId(getSharedPreferences(AllString.GETFIT,MODE_PRIVATE)
                .getString(AllString.USER_ID,""));
        userUpdateDetailsBody.setWeek("8");
        userUpdateDetailsBody.setWeekType(weekTextView.getText().toString().trim());
        // Weekly mode sends the one row of days; monthly mode sends the four week rows.
        if (weekTextView.getText().toString().trim().equalsIgnoreCase("week")){
            userUpdateDetailsBody.setDays(weekOne);
        }
        else {
            userUpdateDetailsBody.setWeek1Days(weekOne);
            userUpdateDetailsBody.setWeek2Days(weekTwo);
            userUpdateDetailsBody.setWeek3Days(weekThree);
            userUpdateDetailsBody.setWeek4Days(weekFour);
        }
        userUpdateDetailsBody.setWeight(weightEditText.getText().toString().trim());
        userUpdateDetailsBody.setWeightMeasuremet(weightUnitTextView.getText().toString().trim().replace("-",""));
        userUpdateDetailsBody.setWorkoutFrequency(frequencyTextView.getText().toString().trim().split(" ")[0]);
        apiService.userUpdateDetailsApi(
                getSharedPreferences(AllString.GETFIT,MODE_PRIVATE).getString(AllString.USER_TOKEN,""),
                userUpdateDetailsBody).enqueue(new Callback<UserUpdateDetailsDataModel>() {
            @Override
            public void onResponse(Call<UserUpdateDetailsDataModel> call, Response<UserUpdateDetailsDataModel> response) {
                if (response.code()==200) {
                    try {
                        // Cached home data is cleared even when the status check then fails, so
                        // the home screen must reload it.
                        AppSingleton.getInstance().setHomeData(null);
                        if (response.body().getStatus()==AllString.STATUS) {
                            AppSingleton.getInstance().setData(response.body().getData());
                            startActivity(new Intent(WelcomeActivity.this,HomeActivity.class));
                        } else
                            new Utils().getMessageDialog(WelcomeActivity.this, response.body().getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Utils().getMessageDialog(WelcomeActivity.this, AllString.SOMETHING_WENT_WRONG(WelcomeActivity.this));
                    }
                } else
                    new Utils().getMessageDialog(WelcomeActivity.this, AllString.SERVER_ERROR(WelcomeActivity.this));
                new Utils().dismissDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<UserUpdateDetailsDataModel> call, Throwable t) {
                new Utils().dismissDialog(progressDialog);
                t.printStackTrace();
                new Utils().getMessageDialog(WelcomeActivity.this,AllString.CONNECTION_ERROR(WelcomeActivity.this));
            }
        });
    }
    /**
     * Hold the selected day names per week row and are replaced wholesale on each tap. Only
     * weekOne is sent in weekly mode, all four in monthly mode.
     */
    private ArrayList<String> weekOne,weekTwo,weekThree,weekFour;
    @Override
    public void onClick(boolean isSelected, int weekNo, int dayNo, String dayName, ArrayList<WeekDaysDataModel> weekDaysDataModelArrayList) {
        Log.w("testData","isSelected: "+isSelected+" weekNo: "+weekNo+" dayNo: "+ dayNo + " dayName: "+dayName);
        switch (weekNo){
            case 0:
                weekOne=addWeekDay(weekOne,weekNo,dayName,isSelected,weekDaysDataModelArrayList);
                break;
            case 1:
                weekTwo=addWeekDay(weekTwo,weekNo,dayName,isSelected,weekDaysDataModelArrayList);
                break;
            case 2:
                weekThree=addWeekDay(weekThree,weekNo,dayName,isSelected,weekDaysDataModelArrayList);
                break;
            case 3:
                weekFour=addWeekDay(weekFour,weekNo,dayName,isSelected,weekDaysDataModelArrayList);
                break;
        }
    }
    /**
     * Rebuilds the list from scratch out of the row's current selection flags, so the result
     * always matches the grid. For example, a row with Mon and Wed selected yields ["Mon", "Wed"].
     * The other arguments do not affect the result.
     */
    private ArrayList<String> addWeekDay(ArrayList<String> strings, int weekNo,String dayName,boolean isSelected,ArrayList<WeekDaysDataModel>weekDaysDataModelArrayList) {
        ArrayList<String> array=new ArrayList<>();
        for (int  i=0;i<weekDaysDataModelArrayList.size();i++){
            if (weekDaysDataModelArrayList.get(i).isSelected()){
                array.add(weekDaysDataModelArrayList.get(i).getWeekDay());
            }
        }
        return array;
    }
    /**
     * Reverse-geocodes one address and returns its country name, or "UNKNOWN" when nothing usable
     * comes back.
     */
    private String getCountryName(double latitude, double longitude) {
        String countryName = "UNKNOWN";
        Geocoder geoCoder = new Geocoder(this, Locale.getDefault());
        try {
            // The lookup runs again here and once more below. An empty result passes this test,
            // and list.get(0) then throws, which the catch turns into "UNKNOWN".
            if(geoCoder.getFromLocation(latitude,longitude,1) != null && geoCoder.getFromLocation(latitude,longitude,1).size() >=0 ){
                List<Address> list = geoCoder.getFromLocation(latitude, longitude, 1);
                // A null country name, when the code is present, throws on isEmpty(); the catch
                // handles it the same way and "UNKNOWN" is returned.
                if(list.get(0).getCountryCode() != null && !list.get(0).getCountryName().isEmpty()){
                    countryName = list.get(0).getCountryName();
                }
                return countryName;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryName;
    }
}
