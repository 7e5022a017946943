/*
 * Shows the settings screen for units, coach voice and sound, preloaded from the shared
 * AppSingleton data and the locally stored coach voice, and sends the full set of choices to the
 * server after each change. onCreate sets the initial checked states before any listener is
 * attached, so loading sends nothing. Changes flow through onCheckedChanged or the imperial/metric
 * listeners into settingUpdateApi, which posts every current choice at once; on success the
 * returned data replaces the singleton's data. The callApi flag is shared between these paths so
 * that a unit-system switch, which checks three radios in turn, ends in a single request.
 */
package com.jaldaZo.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.jaldaZo.R;
import com.jaldaZo.apiConnection.ApiService;
import com.jaldaZo.apiConnection.Body.SettingUpdateBody;
import com.jaldaZo.apiConnection.DataModel.SettingUpdateDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SettingActivity extends AppCompatActivity implements CompoundButton.OnCheckedChangeListener {
    private RadioButton milesRadio, kmRadio, lbsRadio, kgRadio, cmRadio, feetRadio, femaleRadio, maleRadio, imperialRadio, metricRadio;
    private ToggleButton soundToggle;
    /**
     * The imperial/metric listeners clear this before they check the three unit radios, so
     * onCheckedChanged skips its own request for each. It is set back to true only when the
     * request finishes, in either callback.
     */
    private boolean callApi=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        milesRadio=findViewById(R.id.milesRadio);
        kmRadio=findViewById(R.id.kmRadio);
        lbsRadio=findViewById(R.id.lbsRadio);
        kgRadio=findViewById(R.id.kgRadio);
        cmRadio=findViewById(R.id.cmRadio);
        feetRadio=findViewById(R.id.feetRadio);
        femaleRadio=findViewById(R.id.femaleRadio);
        maleRadio=findViewById(R.id.maleRadio);
        imperialRadio=findViewById(R.id.radioButton2);
        metricRadio=findViewById(R.id.radioButton4);
        soundToggle=findViewById(R.id.soundToggle);

        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SettingActivity.this, PaymentPlanActivity.class));
            }
        });
        // Each lookup falls to the second choice for any value other than the one named; e.g. a
        // distance unit of "Km" or any unexpected string both check kmRadio. These calls run
        // before the listeners below are attached, so none of them sends a request.
        soundToggle.setChecked(AppSingleton.getInstance().getData().getSound());
        if (AppSingleton.getInstance().getData().getUnitSystem().equalsIgnoreCase("imperial"))
            imperialRadio.setChecked(true);
        else metricRadio.setChecked(true);
        if (AppSingleton.getInstance().getData().getDistanceUnit().equalsIgnoreCase("miles"))
            milesRadio.setChecked(true);
        else kmRadio.setChecked(true);
        if (AppSingleton.getInstance().getData().getWeightMeasuremet().equalsIgnoreCase("kg"))
            kgRadio.setChecked(true);
        else lbsRadio.setChecked(true);
        if (AppSingleton.getInstance().getData().getHeightMeasurement().equalsIgnoreCase("feet"))
            feetRadio.setChecked(true);
        else cmRadio.setChecked(true);
        // The coach voice comes from local preferences, not the singleton. It defaults to "male"
        // when absent, and the comparison ignores case because settingUpdateApi stores "Male" or
        // "Female".
        if (getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE).getString(AllString.COACH_VOICE, "male")
                .equalsIgnoreCase("male"))
            maleRadio.setChecked(true);
        else femaleRadio.setChecked(true);
        setChangeListener(this);
        soundToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Any toggle change sends the full settings, including the unchanged radios.
                settingUpdateApi();
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Detaches this listener first so the setChecked calls below do not re-enter this method.
        setChangeListener(null);
        // Both radios of the changed pair are cleared, then the changed one gets back the state it
        // was given; e.g. kmRadio turning true leaves milesRadio false and kmRadio true.
        switch (buttonView.getId()){
            case R.id.milesRadio:
            case R.id.kmRadio:
                milesRadio.setChecked(false);
                kmRadio.setChecked(false);
                break;
            case R.id.lbsRadio:
            case R.id.kgRadio:
                lbsRadio.setChecked(false);
                kgRadio.setChecked(false);
                break;
            case R.id.feetRadio:
            case R.id.cmRadio:
                cmRadio.setChecked(false);
                feetRadio.setChecked(false);
                break;
            case R.id.femaleRadio:
            case R.id.maleRadio:
                femaleRadio.setChecked(false);
                maleRadio.setChecked(false);
                break;
        }
        buttonView.setChecked(isChecked);
        setChangeListener(this);
        // Skipped while a unit-system switch is under way, since setUnitSystem sends one request
        // after all three radios are set.
        if (callApi)settingUpdateApi();
    }
    /**
     * Passing null detaches the pair radios' listener, but the imperial and metric radios always
     * receive fresh listeners, so they stay active even during onCheckedChanged.
     */
    private void setChangeListener(CompoundButton.OnCheckedChangeListener listener){
        milesRadio.setOnCheckedChangeListener(listener);
        kmRadio.setOnCheckedChangeListener(listener);
        lbsRadio.setOnCheckedChangeListener(listener);
        kgRadio.setOnCheckedChangeListener(listener);
        cmRadio.setOnCheckedChangeListener(listener);
        feetRadio.setOnCheckedChangeListener(listener);
        femaleRadio.setOnCheckedChangeListener(listener);
        maleRadio.setOnCheckedChangeListener(listener);
        imperialRadio.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the newly checked side acts; the unchecking of the other side fires with
                // false and is ignored.
                if (isChecked){
                    callApi=false;
                    metricRadio.setChecked(false);
                    setUnitSystem(true);
                }
            }
        });
        metricRadio.setOnCheckedChangeListener( new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    callApi=false;
                    imperialRadio.setChecked(false);
                    setUnitSystem(false);
                }
            }
        });
    }
    /**
     * Checks the matching radio of each pair; with callApi false, each resulting onCheckedChanged
     * updates its pair without sending, and the single request goes out at the end.
     */
    private void setUnitSystem(boolean isImperial){
        if (isImperial){
            milesRadio.setChecked(true);
            lbsRadio.setChecked(true);
            feetRadio.setChecked(true);
        }else {
            kmRadio.setChecked(true);
            kgRadio.setChecked(true);
            cmRadio.setChecked(true);
        }
        settingUpdateApi();
    }

    /**
     * Shows a progress dialog, builds the body from the current checked states and posts it with
     * the stored user token, which is an empty string if none is stored.
     */
    private void settingUpdateApi() {
        Dialog dialog = new Utils().getProgressDialog(SettingActivity.this);
        ApiService apiService = RetroClient.getApiService(AllString.BASE_URL);
        SettingUpdateBody body = new SettingUpdateBody();
        body.setCoachVoice(maleRadio.isChecked()?"Male":"Female");
        body.setDistanceUnit(milesRadio.isChecked()?"Miles":"Km");
        body.setHeightUnit(feetRadio.isChecked()?"Feet":"Cm");
        body.setSound(soundToggle.isChecked());
        body.setUnitSystem(imperialRadio.isChecked()?"Imperial":"Metric");
        // Weight is tested on kgRadio, unlike the other pairs, so "Lbs" is sent whenever kgRadio
        // is unchecked.
        body.setWeightUnit(kgRadio.isChecked()?"Kg":"Lbs");

        Call<SettingUpdateDataModel> call = apiService.settingUpdateApi(
                getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE)
                        .getString(AllString.USER_TOKEN, ""),
                body
        );

        call.enqueue(new Callback<SettingUpdateDataModel>() {
            @Override
            public void onResponse(Call<SettingUpdateDataModel> call, Response<SettingUpdateDataModel> response) {
                if (response.code() == 200) {

                    try {

                        // The coach voice is saved on any 200 reply before the body is read, so it
                        // stays saved even if reading the body throws below.
                        getSharedPreferences(AllString.GETFIT, Context.MODE_PRIVATE).edit()
                                .putString(AllString.COACH_VOICE, maleRadio.isChecked()?"Male":"Female").apply();

                        new Utils().getMessageDialog(SettingActivity.this, response.body().getMessage());
                        // The singleton data is replaced only when the status matches, so screens
                        // reading it afterwards see the server's copy.
                        if (response.body().getStatus() == AllString.STATUS) {
                            AppSingleton.getInstance().setData(response.body().getData());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Utils().getMessageDialog(SettingActivity.this, AllString.SOMETHING_WENT_WRONG(SettingActivity.this));
                    }
                } else {
                    new Utils().getMessageDialog(SettingActivity.this, AllString.SERVER_ERROR(SettingActivity.this));
                }

                // Reached after every 200 or non-200 reply, closing the dialog and letting
                // onCheckedChanged send requests again.
                new Utils().dismissDialog(dialog);
                callApi=true;
            }

            @Override
            public void onFailure(Call<SettingUpdateDataModel> call, Throwable t) {
                new Utils().dismissDialog(dialog);
                t.printStackTrace();
                new Utils().getMessageDialog(SettingActivity.this, AllString.CONNECTION_ERROR(SettingActivity.this));
                callApi=true;
            }
        });
    }
}
