/*
 * Shows the signed-in user's profile from the shared AppSingleton data and lets the user replace
 * the profile picture. onCreate wires the views and loads the current picture. onResume refills
 * the text fields and the per-week day list each time the screen returns, so changes made in the
 * edit screen appear. Tapping the picture or its label checks camera and storage permissions, then
 * opens a bottom sheet offering camera or gallery. The chosen image comes back through
 * onActivityResult, which uploads it with userProfileImageApi; on success the returned profile is
 * stored in AppSingleton and the local image is shown.
 */
package com.jaldaZo.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jaldaZo.R;
import com.jaldaZo.adapter.ProfileWeekAdapter;
import com.jaldaZo.apiConnection.ApiService;
import com.jaldaZo.apiConnection.DataModel.UserProfileImageDataModel;
import com.jaldaZo.apiConnection.RetroClient;
import com.jaldaZo.util.AllString;
import com.jaldaZo.util.AppSingleton;
import com.jaldaZo.util.GetPath;
import com.jaldaZo.util.TakeImage;
import com.jaldaZo.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements View.OnClickListener so the picture and its label share one handler, onClick, while
 * the header buttons use their own anonymous listeners.
 */
public class ProfileActivity extends AppCompatActivity implements View.OnClickListener {


    private RecyclerView daysRecyclerView;
    private ImageView profileImageView;
    private TextView changeProfileTextView, ageTextView, heightTextView, weightTextView, genderTextView,
            frequencyTextView;
    /**
     * CAMERA_REQUEST and GALLERY_PICTURE tell onActivityResult which picker answered, and
     * PERMISSION_CODE ties the permission callback to the request made in onClick.
     */
    private static final int CAMERA_REQUEST = 100, PERMISSION_CODE = 123, GALLERY_PICTURE = 121,
            CAMERA_REQ_CODE = 124;
    /**
     * Path of the last image picked, set in onActivityResult just before the upload; null until
     * the first pick.
     */
    private String selectedProfileImage = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        changeProfileTextView = findViewById(R.id.changeProfileTextView);
        profileImageView = findViewById(R.id.profileImageView);
        daysRecyclerView = findViewById(R.id.daysRecyclerView);
        ageTextView = findViewById(R.id.ageTextView);
        heightTextView = findViewById(R.id.heightTextView);
        weightTextView = findViewById(R.id.weightTextView);
        genderTextView = findViewById(R.id.genderTextView);
        frequencyTextView = findViewById(R.id.frequencyTextView);
        TextView titleText = findViewById(R.id.titleTextView);
        titleText.setText("My Profile");

        findViewById(R.id.otherImageView).setVisibility(View.VISIBLE);
        findViewById(R.id.otherImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(ProfileActivity.this, EditProfileActivity.class));
            }
        });
        findViewById(R.id.backImageView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        changeProfileTextView.setOnClickListener(this);
        profileImageView.setOnClickListener(this);
        // The picture is loaded only here, not in onResume; after an upload it changes through the
        // API callback, which loads the local file directly.
        Glide.with(this).load(AppSingleton.getInstance().getData().getProfilePic()).circleCrop().into(profileImageView);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The fields are refreshed in onResume rather than onCreate so that values saved in
        // EditProfileActivity, opened from otherImageView, show when the user comes back.
        ageTextView.setText(AppSingleton.getInstance().getData().getAge() + " years");
        heightTextView.setText(AppSingleton.getInstance().getData().getHeight() + " " +
                AppSingleton.getInstance().getData().getHeightMeasurement());
        weightTextView.setText(AppSingleton.getInstance().getData().getWeight() + " " +
                AppSingleton.getInstance().getData().getWeightMeasuremet());
        genderTextView.setText(AppSingleton.getInstance().getData().getGender());
        frequencyTextView.setText(AppSingleton.getInstance().getData().getWorkoutFrequency() +
                " Days in " + AppSingleton.getInstance().getData().getWeekType());

        // Each element is one week's list of day strings and becomes one row of
        // ProfileWeekAdapter. With week type "week" (any letter case) there is a single row from
        // getDays; otherwise weeks 1 to 4 are added in order, skipping null or empty ones, so if
        // only week 1 and week 3 are filled the list has two rows, at positions 0 and 1.
        ArrayList<List<String>> dayList = new ArrayList<>();
        if (AppSingleton.getInstance().getData().getWeekType().equalsIgnoreCase("week")) {
            dayList.add(AppSingleton.getInstance().getData().getDays());
        } else {
            if (AppSingleton.getInstance().getData().getWeek1Days() != null &&
                    !AppSingleton.getInstance().getData().getWeek1Days().isEmpty()) {
                dayList.add(AppSingleton.getInstance().getData().getWeek1Days());
            }
            if (AppSingleton.getInstance().getData().getWeek2Days() != null &&
                    !AppSingleton.getInstance().getData().getWeek2Days().isEmpty()) {
                dayList.add(AppSingleton.getInstance().getData().getWeek2Days());
            }
            if (AppSingleton.getInstance().getData().getWeek3Days() != null &&
                    !AppSingleton.getInstance().getData().getWeek3Days().isEmpty()) {
                dayList.add(AppSingleton.getInstance().getData().getWeek3Days());
            }
            if (AppSingleton.getInstance().getData().getWeek4Days() != null &&
                    !AppSingleton.getInstance().getData().getWeek4Days().isEmpty()) {
                dayList.add(AppSingleton.getInstance().getData().getWeek4Days());
            }
        }
        Log.w("testData", "size: " + dayList.size());

        // A new layout manager and adapter are set on every resume, replacing the previous list
        // entirely.
        daysRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        daysRecyclerView.setAdapter(new ProfileWeekAdapter(this, dayList));
    }

    /**
     * Builds and shows the photo-source sheet. It is reached only once camera, read and write
     * storage permissions are all granted, either directly from onClick or through
     * onRequestPermissionsResult.
     */
    public void profileBottomLayout() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        View bottomSheetDialogView = getLayoutInflater().inflate(R.layout.bottom_dialog, null);
        bottomSheetDialog.setContentView(bottomSheetDialogView);
        // design_bottom_sheet is the Material container that wraps the inflated layout; making it
        // transparent lets the layout's own background show instead of the default sheet
        // background.
        View dialogView = bottomSheetDialog.getWindow().findViewById(R.id.design_bottom_sheet);
        dialogView.setBackgroundResource(android.R.color.transparent);
        TextView takePhotoTextView = bottomSheetDialogView.findViewById(R.id.TakePhotoTextView),
                cameraRollTextView = bottomSheetDialogView.findViewById(R.id.cameraRollTextView),
                cancelTextView = bottomSheetDialogView.findViewById(R.id.cancelTextView);
        cameraRollTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Open gallery in Intent
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                // CATEGORY_OPENABLE limits the picker to content that can be opened as a stream;
                // the returned Uri is later turned into a file path by GetPath.getPath.
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                intent.setType("image/*");
                startActivityForResult(Intent.createChooser(intent, "ChooseFile"), GALLERY_PICTURE);

                // The sheet is dismissed right after starting the chooser; the pick still arrives
                // in onActivityResult under GALLERY_PICTURE.
                bottomSheetDialog.dismiss();
            }
        });
        takePhotoTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //Open camera in Intent
                // The captured image's path is read back from the "filePath" extra in
                // onActivityResult under CAMERA_REQUEST.
                Intent intent = new Intent(ProfileActivity.this, TakeImage.class);
                intent.putExtra("from", "camera");
                startActivityForResult(intent, CAMERA_REQUEST);

                bottomSheetDialog.dismiss();
            }
        });
        cancelTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PERMISSION_CODE) {
            // Camera, read and write storage must all be granted. An interrupted request gives
            // empty results, which count as a refusal.
            if (grantResults.length > 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                profileBottomLayout();
            } else {
                // On refusal only an explanation dialog appears and no sheet opens; the user must
                // tap the picture again to retry.
                new Utils().getMessageDialog(this, AllString.REQ_PERMISSION(this));
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK, such as a cancelled camera or chooser, match neither
        // branch and leave selectedProfileImage and the picture unchanged.
        if (resultCode == RESULT_OK && requestCode == CAMERA_REQUEST) {
            try {
                // If data is null this call throws, and the catch turns that into the generic
                // error dialog.
                String filePath = data.getStringExtra("filePath");
                // A missing "filePath" extra means nothing is uploaded and no message is shown.
                if (filePath != null) {
                    selectedProfileImage = filePath;
                    userProfileImageApi(selectedProfileImage);
                }
            } catch (Exception e) {
                e.printStackTrace();
                new Utils().getMessageDialog(this, AllString.SOMETHING_WENT_WRONG(this));
            }
        } else if (resultCode == RESULT_OK && requestCode == GALLERY_PICTURE) {
            try {
                // The content Uri is resolved to a path because userProfileImageApi builds a File
                // from it to stream the upload.
                selectedProfileImage = GetPath.getPath(this, data.getData());
                userProfileImageApi(selectedProfileImage);
            } catch (Exception e) {
                e.printStackTrace();
                new Utils().getMessageDialog(this, AllString.SOMETHING_WENT_WRONG(this));
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Both the picture and its label lead to the same permission check and then the
        // photo-source sheet.
        switch (view.getId()) {
            case R.id.profileImageView:
            case R.id.changeProfileTextView:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(this,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                                PackageManager.PERMISSION_GRANTED) {
                    profileBottomLayout();
                } else {
                    // Below API 23 no request is made, so if the check fails there the tap does
                    // nothing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        //Request various permissions
                        requestPermissions(new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_CODE);
                    }
                }
                break;
        }
    }

    /**
     * Uploads the image as a multipart request with the saved token. The call is asynchronous: a
     * progress dialog is shown at once and is closed by whichever callback runs.
     */
    private void userProfileImageApi(final String filePath) {
        Dialog progressDialog = new Utils().getProgressDialog(this);
        ApiService apiService = RetroClient.getApiService(AllString.BASE_URL);
        File file = new File(filePath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The part is named "profilePic" and its filename is the Base64 of the file name's bytes;
        // NO_WRAP keeps that on one line with no trailing newline, so "a.jpg" is sent as
        // "YS5qcGc=".
        MultipartBody.Part image = MultipartBody.Part.createFormData("profilePic",
                Base64.encodeToString((file.getName()).getBytes(), Base64.NO_WRAP), requestFile);
        // The token is read from the private preferences file; when none is saved the empty
        // default is still sent.
        String token = getSharedPreferences(AllString.GETFIT, MODE_PRIVATE).getString(AllString.USER_TOKEN, "");
        Call<UserProfileImageDataModel> call = apiService.userProfileImageApi(token, image);
        call.enqueue(new Callback<UserProfileImageDataModel>() {
            @Override
            public void onResponse(Call<UserProfileImageDataModel> call,
                                   Response<UserProfileImageDataModel> response) {
                // Only HTTP 200 is parsed; any other code shows the server-error dialog.
                if (response.code() == 200) {
                    try {
                        // A matching status replaces the whole singleton profile with the returned
                        // data, and the picture is reloaded from the local file that was just
                        // uploaded.
                        if (response.body().getStatus() == AllString.STATUS) {
                            AppSingleton.getInstance().setData(response.body().getData());
                            Glide.with(ProfileActivity.this).load(filePath).circleCrop().into(profileImageView);
                        }
                        // The server's message is shown whether or not the status matched.
                        new Utils().getMessageDialog(ProfileActivity.this, response.body().getMessage());
                    } catch (Exception e) {
                        e.printStackTrace();
                        new Utils().getMessageDialog(ProfileActivity.this, AllString.SOMETHING_WENT_WRONG(ProfileActivity.this));
                    }
                } else {
                    new Utils().getMessageDialog(ProfileActivity.this, AllString.SERVER_ERROR(ProfileActivity.this));
                }
                // Reached after every 200 and non-200 path, including caught exceptions, so the
                // progress dialog always closes; onFailure closes it separately.
                new Utils().dismissDialog(progressDialog);
            }

            @Override
            public void onFailure(Call<UserProfileImageDataModel> call, Throwable t) {
                new Utils().dismissDialog(progressDialog);
                t.printStackTrace();
                new Utils().getMessageDialog(ProfileActivity.this, AllString.CONNECTION_ERROR(ProfileActivity.this));
            }
        });
    }
}
