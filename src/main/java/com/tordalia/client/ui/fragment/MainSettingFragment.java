/*
 * Shows and edits the user's own profile card: avatar from the first album photo, gender,
 * nickname, signature, first vehicle and the subscription toggle. onAttach keeps the host
 * activity, which onCreate needs to read the stored username and the card cached by DataManager.
 * Each onResume rebinds views and listeners and redraws from the card. Row clicks open
 * ModiftyNickNameActivity with a "modifty" code and the card, and its result (request 200)
 * replaces and saves the card. Camera (101) and gallery (100) results start a PhotoUploadTask.
 * onStop saves the card again only when dirty is set.
 */
package com.tordalia.client.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.apai.xfinder4personal.zryf.R;
import com.tordalia.app.MyApplication;
import com.tordalia.app.util.AvatarBitmapProcessor;
import com.tordalia.client.adapter.AlbumGridAdapter;
import com.tordalia.client.data.AppSettings;
import com.tordalia.client.data.DataManager;
import com.tordalia.client.iqprovider.Card;
import com.tordalia.client.iqprovider.Card.Photo;
import com.tordalia.client.ui.chat.ModiftyNickNameActivity;
import com.tordalia.client.ui.tab.CarNetMainActivity;
import com.tordalia.client.ui.widget.ExtendGridView;
import com.tordalia.oxygen.widget.ConfirmDialog;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class MainSettingFragment extends Fragment implements View.OnClickListener {

    protected ImageLoader imageLoader;
    protected DisplayImageOptions carImageOptions;
    protected DisplayImageOptions avatarOptions;

    /**
     * Host activity stored in onAttach; onCreate, refreshView and the gallery query all use it.
     */
    CarNetMainActivity activity;

    private RelativeLayout nicknameRow;
    private RelativeLayout genderRow;
    private RelativeLayout signRow;
    private RelativeLayout carRow;
    private ExtendGridView albumGrid;

    private TextView nicknameText;
    private TextView genderText;
    private TextView signText;
    private TextView carCodeText;
    /** 接受订阅 */
    private ToggleButton subscribeToggle;

    ImageView avatarView;
    private ImageView carMarkView;

    private Button clearInfoButton;

    /**
     * Profile shown and edited here, read from DataManager in onCreate and replaced by the
     * editor's result.
     */
    Card card;
    ArrayList<Photo> album;
    AlbumGridAdapter albumAdapter;

    /**
     * Capture target for the camera; its path is read when request 101 returns.
     */
    File photoFile;

    private String nickname;
    
    private AppSettings preferenceStore;
 
    /**
     * When true, onStop writes the card back through DataManager; refreshView clears it.
     */
    boolean dirty;
    boolean uploading;

    /**
     * Redraws every profile field from card. A null card closes the host activity and shows a
     * connection-error toast.
     */
    private void refreshView() {
        dirty = false;
        if (card != null) {
            album = (ArrayList<Photo>) card.getAlbum();
            // The album is handed to the grid adapter only while albumLoaded is false.
            if (!albumLoaded) {
                albumAdapter.setPhotos(album);
            }
            if (album != null && album.size() > 0) {
                imageLoader.displayImage(album.get(0).thumbnail,avatarView, avatarOptions);
            } else {
                imageLoader.displayImage(null, avatarView, avatarOptions);
            }

            // Gender 1 is shown as male, 2 as female, and null or any other value as unknown.
            if (card.getGender() != null && card.getGender() == 1) {
                genderText.setText(getResources().getString(R.string.boy));
            } else if (card.getGender() != null && card.getGender() == 2) {
                genderText.setText(getResources().getString(R.string.girl));
            } else {
                genderText.setText(getResources().getString(R.string.unkown));
            }

            // An empty or null nickname falls back to the username read from preferences in
            // onCreate.
            if (card.getNickName() != null && !"".equals(card.getNickName())) {
                nicknameText.setText(card.getNickName());
            } else {
                nicknameText.setText(nickname);
            }

            if (card.getSignature() != null && !"".equals(card.getSignature())) {
                signText.setText(card.getSignature());
            } else {
                signText.setText(R.string.nothing);
            }
            if (card.getVehicleList() != null && card.getVehicleList().size() > 0) {
                carCodeText.setText(card.getVehicleList().get(0).getLpno());
                imageLoader.displayImage(MyApplication.getLocationHelper().iconBaseUrl+card.getVehicleList().get(0).getIconUrl(), carMarkView, carImageOptions);
            } else {
                carCodeText.setText(R.string.no_bind_car);
                imageLoader.displayImage(null, carMarkView, carImageOptions);
            }
            // Only the exact string "0" unchecks the toggle; null or any other value leaves it
            // checked.
            if ("0".equals(card.getSubsceribeAuth())) {
                subscribeToggle.setChecked(false);
            } else {
                subscribeToggle.setChecked(true);
            }
        } else {
            activity.finish();
            Toast.makeText(activity, R.string.of_connect_err, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The parameter is the fragment's root view passed from onResume, not the avatar image; the
     * field of the same name is set through this.avatarView.
     */
    private void bindViews(View avatarView) {
        nicknameRow = (RelativeLayout) avatarView.findViewById(R.id.user_nickname_relative);
        genderRow = (RelativeLayout) avatarView.findViewById(R.id.user_sex_relative);
        signRow = (RelativeLayout) avatarView.findViewById(R.id.user_sign_relative);
        carRow = (RelativeLayout) avatarView.findViewById(R.id.user_car_relative);
        albumGrid = (ExtendGridView) avatarView.findViewById(R.id.user_icon_grid);

        nicknameText = (TextView) avatarView.findViewById(R.id.user_nickname);
        genderText = (TextView) avatarView.findViewById(R.id.user_sex);
        signText = (TextView) avatarView.findViewById(R.id.user_sign);
        carCodeText = (TextView) avatarView.findViewById(R.id.user_car_code);

        subscribeToggle = (ToggleButton) avatarView.findViewById(R.id.add_friend);
        clearInfoButton = (Button) avatarView.findViewById(R.id.user_clear_info);

        this.avatarView = (ImageView) avatarView.findViewById(R.id.user_icon);
        carMarkView = (ImageView) avatarView.findViewById(R.id.user_car_mark);

        // Runs on every resume, so the grid is reattached to the same adapter created in onCreate.
        albumGrid.setAdapter(albumAdapter);
    }

    private void bindListeners() {
        nicknameRow.setOnClickListener(this);
        genderRow.setOnClickListener(this);
        signRow.setOnClickListener(this);
        carRow.setOnClickListener(this);
        clearInfoButton.setOnClickListener(this);

        albumGrid.setOnItemClickListener(new PhotoItemClickListener(this));
        albumGrid.setOnItemLongClickListener(new PhotoItemLongClickListener(this));
        subscribeToggle.setOnCheckedChangeListener(new SubscribeCheckedListener(this));
        avatarView.setOnClickListener(new ShowPicturesClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chat_main_setting, container, false);
        return view;
    }
    
    @Override
    public void onResume() {
        bindViews(getView());
        bindListeners();
        refreshView();
        super.onResume();
    }

    /** 显示弹出 */
    final void showPhotoChooser() {
        // The local starts as null, so each call builds and shows a new chooser;
        // PhotoSourceDialogListener handles the chosen source.
        AlertDialog dialogs = null;

        if (null == dialogs) {
            dialogs = new AlertDialog.Builder(activity).setItems(new String[] { "相机", "相册" }, new PhotoSourceDialogListener(this)).create();
        }

        if (!dialogs.isShowing()) {
            dialogs.show();
        }
    }

    /** 给照片文件取名 */
    @SuppressLint("SimpleDateFormat")
    final String createPhotoFileName() {
        String timeStamp = "";
        Date now = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
        timeStamp = format.format(now);
        String name = new StringBuilder(timeStamp).append(".jpg").toString();
        return name;
    }

    /**
     * Collects each photo's full url in album order; a null album gives null and an empty one an
     * empty array.
     */
    public String[] toUrlArray(ArrayList<Photo> album) {
        if (album != null) {
            int size = album.size();
            String[] urls = new String[size];
            for (int i = 0; i < size; i++) {
                urls[i] = album.get(i).url;
            }
            return urls;
        } else {
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 拍照—上传
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // photoFile must have been set before the camera was launched, since the upload reads
            // its path here.
            String oldPath = photoFile.getAbsolutePath();

            new PhotoUploadTask(this,this.getActivity(), this.card).execute(oldPath);
            // 相册—上传
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK && data != null) {
            // 选择内容 Uri
            Uri imageUri = data.getData();
            // 查询上下文相关类
            Cursor cursor = activity.getContentResolver().query(imageUri, new String[] { MediaStore.Images.Media.DATA }, null, null, null);
            if (cursor == null) {
                return;
            }
            String path = null;
            // 游标放在第一行数据的 位置
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
            if (path == null) {
                return;
            }
            new PhotoUploadTask(this, this.getActivity(),this.card).execute(path);
        }else if(requestCode == 200 &&data != null){
            this.card = (Card)data.getExtras().getSerializable("card");
            DataManager.getInstance().saveCard(activity, card);
        }

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast ties this fragment to CarNetMainActivity as its only supported host.
        this.activity = (CarNetMainActivity) activity;
    }

    /**
     * Public so the album grid can be loaded from outside; while true, refreshView leaves the
     * adapter's photos alone.
     */
    public boolean albumLoaded = false;

    @Override
    public void onClick(View resource) {
        Intent intent = new Intent(this.getActivity(), ModiftyNickNameActivity.class);
        // Codes 1 to 4 select the nickname, gender, signature or vehicle editor. Every case except
        // clear-info falls through to launch the editor with the current card.
        switch (resource.getId()) {
        case R.id.user_nickname_relative:
            intent.putExtra("modifty", 1);
            break;
        case R.id.user_sex_relative:
            intent.putExtra("modifty", 2);
            break;
        case R.id.user_sign_relative:
            intent.putExtra("modifty", 3);
            break;
        case R.id.user_car_relative:
            // With no vehicle on the card, the click does nothing.
            if (card.getVehicleList() != null && card.getVehicleList().size() > 0) {
                intent.putExtra("modifty", 4);
            } else {
                return;
            }
            break;
        // Clearing chat asks for confirmation first and returns without opening the editor.
        case R.id.user_clear_info:
            ConfirmDialog dialog = new ConfirmDialog(this.getActivity());
            dialog.setTitle(R.string.notice);
            dialog.setMessage(R.string.do_you_want_clear_message);
            dialog.setConfirmListener(new ClearChatClickListener(this));
            dialog.setCancelListener(new EmptyClickListener(this));
            dialog.show();
            return;
        default:
            break;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("card", this.card);
        intent.putExtras(bundle);
        // Request code 200 routes the edited card back into onActivityResult.
        this.startActivityForResult(intent, 200);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.imageLoader = ImageLoader.getInstance();
        
        this.carImageOptions = new DisplayImageOptions.Builder()
        .showStubImage(R.drawable.cxz_condition_index_icon_car_logo_default)
        .showImageForEmptyUri(R.drawable.cxz_condition_index_icon_car_logo_default)
        .cacheInMemory()
        .cacheOnDisc()
        .displayer(new RoundedBitmapDisplayer(0))
        .build();

        this.avatarOptions = new DisplayImageOptions.Builder()
                .showStubImage(R.drawable.cxz_chat_userimg_d)
                .showImageForEmptyUri(R.drawable.cxz_chat_userimg_d)
                .cacheInMemory().cacheOnDisc()
                .displayer(new AvatarBitmapProcessor()).build();
        
        // Needs the activity from onAttach, which the fragment lifecycle delivers before onCreate.
        this.preferenceStore = new AppSettings(PreferenceManager.getDefaultSharedPreferences(activity));        
        this.nickname = this.preferenceStore.username;
        this.card = DataManager.getInstance().getCard(activity);

        albumAdapter = new AlbumGridAdapter(null, activity);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStop() {
       // Skipped when nothing set dirty after the last refreshView, so an unchanged card is not
       // written again.
       if(this.dirty)
           DataManager.getInstance().saveCard(activity, this.card);
        super.onStop();
    }
}
