/*
 * Edits the user's profile. onCreate fills the form from the profile held in AppSingleton, and
 * click handlers open unit dialogs and hidden spinners whose choices are copied into visible
 * labels. The labels drive setAdapter(), which builds a one-week or four-week grid of day toggles.
 * onClick(), the WeekDaysAdapter.WeekDayClick callback handed to WeekAdapter, replaces the
 * matching weekOne..weekFour list when a day is toggled. The submit button runs validate() and
 * then userUpdateDetailsApi(), which reads the labels and week lists back into a request body and
 * stores the returned profile in AppSingleton.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldaZo.R;
import com.jaldaZo.adapter.WeekAdapter;
import com.jaldaZo.adapter.WeekDaysAdapter;
import com.jaldaZo.apiConnection.ApiService;
import com.jaldaZo.apiConnection.Body.UserUpdateDetailsBody;
import com.jaldaZo.apiConnection.DataModel.UserUpdateDetailsDataModel;
import com.jaldaZo.apiConnection.DataModel.WeekDaysDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditProfileActivity extends AppCompatActivity implements WeekDaysAdapter.WeekDayClick {

    /**
     * Item lists for the three spinners. Each is rebuilt when its spinner is opened and stays null
     * until then, so the selection listeners can only index them once that has happened.
     */
    ArrayList<String> genderList;
    ArrayList<String> weekTypeList;
    ArrayList<String> frequencyList;

    private EditText ageEditText, heightEditText, weightEditText;
    private TextView heightUnitTextView, weightUnitTextView, genderTextView, frequencyTextView,
            weekTextView;
    private Spinner genderSpinner, frequencySpinner, weekSpinner;
    private ConstraintLayout genderLayout;

    private RecyclerView dayRecyclerView;
    /**
     * Selected day abbreviations per week. A weekly plan uses only weekOne; a monthly plan uses
     * all four lists.
     */
    private ArrayList<String> weekOne, weekTwo, weekThree, weekFour;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        weekOne = new ArrayList<>();
        weekTwo = new ArrayList<>();
        weekThree = new ArrayList<>();
        weekFour = new ArrayList<>();

        genderSpinner = findViewById(R.id.genderSpinner);
        frequencySpinner = findViewById(R.id.frequencySpinner);
        weekSpinner = findViewById(R.id.weekSpinner);
        heightUnitTextView = findViewById(R.id.heightUnitTextView);
        weightUnitTextView = findViewById(R.id.weightUnitTextView);
        genderTextView = findViewById(R.id.genderTextView);
        ageEditText = findViewById(R.id.ageEditText);
        heightEditText = findViewById(R.id.heightEditText);
        weightEditText = findViewById(R.id.weightEditText);

        heightUnitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Full-screen, title-less dialog with a transparent background. requestFeature
                // must run before setContentView, because Android rejects window features once
                // content has been added.
                final Dialog dialog = new Dialog(EditProfileActivity.this,
                        android.R.style.Theme_Black);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.select_dialog_layout);

                TextView okTextView = dialog.findViewById(R.id.okTextView);
                TextView messageTextView = dialog.findViewById(R.id.messageTextView);
                TextView messageTextView2 = dialog.findViewById(R.id.messageTextView2);
                TextView messageTextView3 = dialog.findViewById(R.id.messageTextView3);

                // The prompt and both options reuse the same select_dialog_layout. OK closes the
                // dialog without changing the unit.
                messageTextView3.setText("Select Height Unit");
                messageTextView2.setText("Cm");
                messageTextView.setText("Feet");

                messageTextView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The "--" prefix matches the format written in onCreate and is stripped
                        // again with replace("-","") in userUpdateDetailsApi().
                        heightUnitTextView.setText("--Cm");
                        new Utils().dismissDialog(dialog);
                    }
                });

                messageTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        heightUnitTextView.setText("--Feet");
                        new Utils().dismissDialog(dialog);
                    }
                });

                okTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Utils().dismissDialog(dialog);
                    }
                });

                // Showing a dialog on a finishing activity can throw, so the dialog is not shown
                // then.
                if (!EditProfileActivity.this.isFinishing()) {
                    dialog.show();
                }
            }
        });

        weightUnitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same dialog as the height picker, here offering the weight unit.
                final Dialog dialog = new Dialog(EditProfileActivity.this,
                        android.R.style.Theme_Black);
                dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.setContentView(R.layout.select_dialog_layout);

                TextView okTextView = dialog.findViewById(R.id.okTextView);
                TextView messageTextView = dialog.findViewById(R.id.messageTextView);
                TextView messageTextView2 = dialog.findViewById(R.id.messageTextView2);
                TextView messageTextView3 = dialog.findViewById(R.id.messageTextView3);

                messageTextView3.setText("Select Weight Unit");
                messageTextView2.setText("Kg");
                messageTextView.setText("Lbs");

                messageTextView2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Written in the same "--" format as the height label, so the request
                        // builder strips it the same way.
                        weightUnitTextView.setText("--Kg");
                        new Utils().dismissDialog(dialog);
                    }
                });

                messageTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        weightUnitTextView.setText("--Lbs");
                        new Utils().dismissDialog(dialog);
                    }
                });

                okTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new Utils().dismissDialog(dialog);
                    }
                });

                if (!EditProfileActivity.this.isFinishing()) {
                    dialog.show();
                }
            }
        });

        // The spinner listeners read frequencyTextView and weekTextView, which are assigned
        // further down. They still find them set, because a spinner only reports a selection once
        // it has an adapter, and adapters are only given from click handlers after onCreate.
        genderSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes genderList, which is the list genderSpinner() gave to
                // this spinner's adapter.
                gender = genderList.get(i);
                // gender holds the value sent to the server; the label only displays it.
                genderTextView.setText(genderList.get(i));
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        frequencySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Changing the frequency drops every selected day and redraws an empty grid, so
                // days must be picked again to match the new count.
                frequencyTextView.setText(frequencyList.get(i));

                weekOne.clear();
                weekTwo.clear();
                weekThree.clear();
                weekFour.clear();

                // Grid size follows the current week-type label: "Week" gives one row of seven
                // days, and anything else gives four rows.
                if(weekTextView.getText().toString().trim().equalsIgnoreCase("week")){
                    setAdapter(1);
                }else{
                    setAdapter(4);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        weekSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                // Resetting the label to the placeholder makes validate() reject the form until a
                // frequency is chosen for the new week type, whose range differs (see
                // freqSpinner()).
                frequencyTextView.setText("Frequency");
                weekTextView.setText(weekTypeList.get(pos));

                weekOne.clear();
                weekTwo.clear();
                weekThree.clear();
                weekFour.clear();

                // pos indexes weekTypeList, where 0 is "Week" and 1 is "Month".
                if(pos == 0){
                    setAdapter(1);
                }else{
                    setAdapter(4);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        frequencyTextView = findViewById(R.id.frequencyTextView);
        weekTextView = findViewById(R.id.weekTextView);

        genderLayout = findViewById(R.id.constraintLayout2);

        // The spinners sit behind these labels. Clicking a label rebuilds that spinner's items and
        // opens its dropdown.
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

        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        ((TextView)findViewById(R.id.titleTextView)).setText("Edit Profile");
        dayRecyclerView = findViewById(R.id.dayRecyclerView);

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is sent unless validate() passes; on failure it shows its own message.
                if(validate()){
                    userUpdateDetailsApi();
                }
            }
        });

        // Prefills the form from the profile held in AppSingleton; the ""+ turns the numeric
        // values into text.
        ageEditText.setText(""+ AppSingleton.getInstance()
                .getData().getAge());
        heightEditText.setText(""+ AppSingleton.getInstance().getData()
                .getHeight());
        weightEditText.setText(""+ AppSingleton.getInstance().getData()
                .getWeight());
        genderTextView.setText(AppSingleton.getInstance().getData()
                .getGender());
        // Appending " times" makes the label match the frequencyList entries, so validate() and
        // the request can take the count from the first word.
        frequencyTextView.setText(AppSingleton.getInstance().getData()
                .getWorkoutFrequency()+" times");
        weekTextView.setText(AppSingleton.getInstance().getData()
        .getWeekType());
        // Seeding gender from the profile lets an unchanged form pass validate()'s gender check.
        gender = AppSingleton.getInstance().getData()
                .getGender();
        // Stored units get the same "--" prefix the unit dialogs write.
        heightUnitTextView.setText("--"+ AppSingleton.getInstance().getData()
                .getHeightMeasurement());
        weightUnitTextView.setText("--"+ AppSingleton.getInstance().getData()
                .getWeightMeasuremet());

        // A weekly plan keeps one day list and a monthly plan keeps one per week. The grid is
        // drawn with the saved days already marked.
        if(AppSingleton.getInstance().getData()
                .getWeekType().equalsIgnoreCase("week")){
            weekOne.addAll(AppSingleton.getInstance().getData()
            .getDays());
            setAdapter(1);
        }else{
            weekOne.addAll(AppSingleton.getInstance().getData()
             .getWeek1Days());
            weekTwo.addAll(AppSingleton.getInstance().getData()
             .getWeek2Days());
            weekThree.addAll(AppSingleton.getInstance().getData()
             .getWeek3Days());
            weekFour.addAll(AppSingleton.getInstance().getData()
             .getWeek4Days());
            setAdapter(4);
        }
    }

    /**
     * Builds `size` rows (1 or 4) of seven WeekDaysDataModel items and hands them to a new
     * WeekAdapter. Each day name is the English three-letter abbreviation of the week start date
     * plus j days; for example, a start on a Wednesday gives Wed, Thu, Fri, Sat, Sun, Mon, Tue,
     * and every row repeats the same seven names. An item is marked selected when its name matches
     * an entry in that row's week list, ignoring case.
     */
    private void setAdapter(int size){
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<ArrayList<WeekDaysDataModel>> outerList = new ArrayList<>();

        String weekStartDate = null;
        boolean found = false;

        // Read as milliseconds since the epoch held in a string; Long.parseLong throws if it holds
        // anything else. When the value is null, the days start from today.
        weekStartDate = AppSingleton.getInstance().getData().getWeekStartDate();

        for(int i=0; i<size; i++){

            ArrayList<WeekDaysDataModel> innerList = new ArrayList<>();

            for(int j=0; j<7; j++) {

                String dayName = null;

                //Days start from the week start date, or from today when it is unknown
                Calendar now = Calendar.getInstance();
                // Both branches compute the name the same way, so the number of rows does not
                // change the day order.
                if(size == 1){
                    if(weekStartDate!=null) {
                        now.setTimeInMillis(Long.parseLong(weekStartDate));
                    }
                    now.add(Calendar.DAY_OF_YEAR, j);
                    dayName = new SimpleDateFormat("EEE", Locale.ENGLISH).format(now.getTime());
                }else{
                    if(weekStartDate!=null) {
                        now.setTimeInMillis(Long.parseLong(weekStartDate));
                    }
                    now.add(Calendar.DAY_OF_YEAR, j);
                    dayName = new SimpleDateFormat("EEE", Locale.ENGLISH).format(now.getTime());
                }

                // The found flag is reset for every day, so a match on one day never carries over
                // to the next.
                if(size==1) {
                    found = false;
                    for (int k = 0; k < weekOne.size(); k++) {
                        if (dayName.equalsIgnoreCase(weekOne.get(k))) {
                            found = true;
                            break;
                        }
                    }
                }else{
                    // Row i reads its own week's list: 0 reads weekOne, 1 weekTwo, 2 weekThree and
                    // 3 weekFour.
                    ArrayList<String> array = new ArrayList<>();
                    if(i==0){
                        array.addAll(weekOne);
                    }else if(i==1){
                        array.addAll(weekTwo);
                    }else if(i==2){
                        array.addAll(weekThree);
                    }else if(i==3){
                        array.addAll(weekFour);
                    }

                    found = false;
                    for (int k = 0; k < array.size(); k++) {
                        if (dayName.equalsIgnoreCase(array.get(k))) {
                            found = true;
                            break;
                        }
                    }
                }

                innerList.add(new WeekDaysDataModel(i, dayName, found));
            }

            outerList.add(innerList);
        }

        // A fresh adapter on each call redraws the grid purely from the week lists.
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        dayRecyclerView.setAdapter(new WeekAdapter(this, outerList, this));
    }

    /**
     * Fills genderList and gives the spinner an adapter whose closed-view text is transparent, so
     * only genderTextView shows the choice. performClick() then opens the dropdown at once.
     */
    private void genderSpinner() {

        genderList = new ArrayList<>();
        genderList.add("Male");
        genderList.add("Female");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EditProfileActivity.this,
                R.layout.support_simple_spinner_dropdown_item,
                genderList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(Color.TRANSPARENT);
                return v;
            }
        };

        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        genderSpinner.setAdapter(adapter);
        genderSpinner.performClick();
    }

    /**
     * Same pattern as genderSpinner(), for the week type. Dropdown rows keep their normal colour
     * because only getView is overridden.
     */
    private void weekSpinner(){
        weekTypeList = new ArrayList<>();
        weekTypeList.add("Week");
        weekTypeList.add("Month");

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EditProfileActivity.this,
                R.layout.support_simple_spinner_dropdown_item,
                weekTypeList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(Color.TRANSPARENT);
                return v;
            }
        };

        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        weekSpinner.setAdapter(adapter);
        weekSpinner.performClick();
    }

    /**
     * The range depends on the week-type label. "Week" gives 2 to 6 times (five entries), and
     * anything else gives 6 to 24 times (nineteen entries, "6 times" through "24 times").
     */
    private void freqSpinner() {

        frequencyList = new ArrayList<>();
        for (int i=weekTextView.getText().toString().equalsIgnoreCase("week") ? 2 : 6;
             i<=(weekTextView.getText().toString().equalsIgnoreCase("week") ? 6 : 24); i++) {
            frequencyList.add(i + " times");
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(EditProfileActivity.this,
                R.layout.support_simple_spinner_dropdown_item,
                frequencyList) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                ((TextView) v).setTextColor(Color.TRANSPARENT);
                return v;
            }
        };
        adapter.setDropDownViewResource(R.layout.support_simple_spinner_dropdown_item);
        frequencySpinner.setAdapter(adapter);

        frequencySpinner.performClick();
    }

    /**
     * gender starts null and is set from the profile in onCreate and from the gender spinner.
     */
    private String gender = null, frequency = null, weekType = null;

    /**
     * Checks run in order and stop at the first failure, showing its message. The frequency
     * label's first word is the required total of selected days across all weeks; for example, "4
     * times" needs exactly 4 days. A monthly plan must also have at least one day in each of its
     * four weeks. parseInt throws if the label does not start with a number.
     */
    private boolean validate() {

        if (ageEditText.getText().toString().trim().isEmpty()) {
            new Utils().getMessageDialog(EditProfileActivity.this, "Enter age first!");
            return false;
        } else if (heightEditText.getText().toString().trim().isEmpty()) {
            new Utils().getMessageDialog(EditProfileActivity.this, "Enter height first!");
            return false;
        } else if (weightEditText.getText().toString().trim().isEmpty()) {
            new Utils().getMessageDialog(EditProfileActivity.this, "Enter weight first!");
            return false;
        } else if (gender==null) {
            new Utils().getMessageDialog(EditProfileActivity.this, "Select Gender first!");
            return false;
        } else if (frequencyTextView.getText().toString().trim().equalsIgnoreCase("frequency")) {
            new Utils().getMessageDialog(EditProfileActivity.this, "Select Frequency first!");
            return false;
        }else if (weekOne.size()+weekTwo.size()+weekThree.size()+weekFour.size() !=
                Integer.parseInt(frequencyTextView.getText().toString().trim().split(" ")[0])) {
            Log.w("testData", "Size: "+weekOne.size()+weekTwo.size()+weekThree.size()+weekFour.size());
            new Utils().getMessageDialog(EditProfileActivity.this, "Select total "+
                    frequencyTextView.getText().toString().trim().split(" ")[0]+" days!");
            return false;
        }else if(weekTextView.getText().toString().trim().equalsIgnoreCase("month") &&
                (weekOne.isEmpty() || weekTwo.isEmpty() || weekThree.isEmpty() || weekFour.isEmpty())){
            new Utils().getMessageDialog(EditProfileActivity.this, "Please select atleast one day from each week!");
            return false;
        }

        return true;
    }

    /**
     * Copies the form into a UserUpdateDetailsBody and sends it with the saved token. The response
     * handler shows the server's message and, on a matching status, replaces the profile in
     * AppSingleton.
     */
    private void userUpdateDetailsApi(){

        final Dialog progressDialog = new Utils().getProgressDialog(this);
        final ApiService apiService = RetroClient.getApiService(AllString.BASE_URL);

        UserUpdateDetailsBody body = new UserUpdateDetailsBody();

        body.setAge(ageEditText.getText().toString().trim());
        body.setGender(gender);
        body.setHeight(heightEditText.getText().toString().trim());
        // Strips the "--" prefix, so "--Cm" becomes "Cm".
        body.setHeightMeasurement(heightUnitTextView.getText().toString().trim().replace("-",""));
        body.setUnitSystem("metric");
        // If nothing is stored in the preferences, the user id and the token go out as empty
        // strings.
        body.setUserId(getSharedPreferences(AllString.GETFIT, MODE_PRIVATE)
        .getString(AllString.USER_ID, ""));
        body.setWeek("8");
        body.setWeekType(weekTextView.getText().toString().trim());
        body.setWeight(weightEditText.getText().toString().trim());
        body.setWeightMeasuremet(weightUnitTextView.getText().toString().trim().replace("-",""));
        // Takes the count from the label, so "4 times" becomes "4".
        body.setWorkoutFrequency(frequencyTextView.getText().toString().trim().split(" ")[0]);
        // Weekly plans send only the days list; monthly plans send the four week lists.
        if(weekTextView.getText().toString().trim().equalsIgnoreCase("week")) {
            body.setDays(weekOne);
        }else{
            body.setWeek1Days(weekOne);
            body.setWeek2Days(weekTwo);
            body.setWeek3Days(weekThree);
            body.setWeek4Days(weekFour);
        }

        Call<UserUpdateDetailsDataModel> call = apiService.userUpdateDetailsApi(
                getSharedPreferences(AllString.GETFIT, MODE_PRIVATE)
                .getString(AllString.USER_TOKEN, ""),
                body);

        call.enqueue(new Callback<UserUpdateDetailsDataModel>() {
            @Override
            public void onResponse(Call<UserUpdateDetailsDataModel> call, Response<UserUpdateDetailsDataModel> response) {
                if(response.code()==200){
                    try{
                        // Home data is cleared on any 200 response, before the status is checked.
                        AppSingleton.getInstance().setHomeData(null);
                        new Utils().getMessageDialog(EditProfileActivity.this,
                                response.body().getMessage());
                        // The message is shown whatever the status; only a matching status
                        // replaces the stored profile.
                        if(response.body().getStatus()==AllString.STATUS){
                            AppSingleton.getInstance().setData(response.body().getData());
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        new Utils().getMessageDialog(EditProfileActivity.this,
                                AllString.SOMETHING_WENT_WRONG(EditProfileActivity.this));
                    }
                }else{
                    new Utils().getMessageDialog(EditProfileActivity.this,
                            AllString.SERVER_ERROR(EditProfileActivity.this));
                }
                // The progress dialog is dismissed on every response path; onFailure dismisses it
                // before reporting the connection error.
                new Utils().dismissDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<UserUpdateDetailsDataModel> call, Throwable t) {
                new Utils().dismissDialog(progressDialog);
                t.printStackTrace();
                new Utils().getMessageDialog(EditProfileActivity.this,
                        AllString.CONNECTION_ERROR(EditProfileActivity.this));
            }
        });
    }

    /**
     * Runs when a day is toggled in the grid. weekNo picks the list to replace (0 weekOne through
     * 3 weekFour), and any other value changes nothing.
     */
    @Override
    public void onClick(boolean isSelected, int weekNo, int position, String name,
                        ArrayList<WeekDaysDataModel> innerList) {

        Log.w("testData", "isSelected: "+isSelected+" weekNo: "+weekNo+" dayNo: "+position+" dayName: "+name);

        switch (weekNo){
            case 0:
                weekOne = addWeekDay(weekOne, weekNo, name, isSelected, innerList);
                break;
            case 1:
                weekTwo = addWeekDay(weekTwo, weekNo, name, isSelected, innerList);
                break;
            case 2:
                weekThree = addWeekDay(weekThree, weekNo, name, isSelected, innerList);
                break;
            case 3:
                weekFour = addWeekDay(weekFour, weekNo, name, isSelected, innerList);
                break;
        }
    }

    /**
     * Only innerList is read, in row order. A row with Mon and Thu marked returns ["Mon", "Thu"];
     * a row with nothing marked returns an empty list, which validate() rejects for monthly plans.
     */
    private ArrayList<String> addWeekDay(ArrayList<String> array, int weekNo,
                                         String dayName, boolean isSelected,
                                         ArrayList<WeekDaysDataModel> innerList ){
        // Rebuilds the week's day list from the currently selected items
        ArrayList<String> myArray = new ArrayList<>();

        for(int i=0; i<innerList.size(); i++){
            if(innerList.get(i).isSelected()){
                myArray.add(innerList.get(i).getWeekDay());
            }
        }

        return myArray;
    }

}
