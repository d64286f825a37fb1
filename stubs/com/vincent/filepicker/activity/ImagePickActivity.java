/** Stand-in for the file picker's ImagePickActivity: a grid of the device's images (and a camera tile) whose picks come back as filter.a.d under "ResultPickImage". */
package com.vincent.filepicker.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.vincent.filepicker.filter.a.d;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public class ImagePickActivity extends Activity {
    public static final String RESULT_PICK_IMAGE = "ResultPickImage";
    private static final String EXTRA_NEED_CAMERA = "IsNeedCamera";
    private static final String EXTRA_MAX_NUMBER = "MaxNumber";
    private static final int REQUEST_CAMERA = 257;

    private boolean needCamera;
    private int maxNumber;
    private final List<String> images = new ArrayList<>();
    private final ArrayList<String> picked = new ArrayList<>();
    private TextView titleView;
    private BaseAdapter adapter;
    private File cameraFile;

    /** Opens the picker for a result; the fourth argument is accepted and not used. */
    public static void a(Activity activity, boolean needCamera, int maxNumber, boolean flag, int requestCode) {
        Intent intent = new Intent(activity, ImagePickActivity.class);
        intent.putExtra(EXTRA_NEED_CAMERA, needCamera);
        intent.putExtra(EXTRA_MAX_NUMBER, maxNumber);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needCamera = getIntent().getBooleanExtra(EXTRA_NEED_CAMERA, false);
        maxNumber = Math.max(1, getIntent().getIntExtra(EXTRA_MAX_NUMBER, 1));
        images.addAll(listImages());
        setContentView(buildView());
        updateTitle();
    }

    private View buildView() {
        float density = getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(this);
        bar.setBackgroundColor(0xFF1E88E5);
        TextView cancel = barText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        titleView = barText("");
        TextView done = barText("确定");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWithPicked();
            }
        });
        int barHeight = (int) (48 * density);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        bar.addView(titleView, new LinearLayout.LayoutParams(0, barHeight, 1f));
        bar.addView(done, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, barHeight));
        root.addView(bar);

        GridView grid = new GridView(this);
        int gap = (int) (2 * density);
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(gap);
        grid.setVerticalSpacing(gap);
        grid.setPadding(gap, gap, gap, gap);
        adapter = new Tiles();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (needCamera && position == 0) {
                    takePhoto();
                } else {
                    toggle(images.get(needCamera ? position - 1 : position));
                }
            }
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        return root;
    }

    private TextView barText(String text) {
        TextView view = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setText(text);
        return view;
    }

    private void toggle(String path) {
        if (!picked.remove(path)) {
            if (maxNumber == 1) {
                picked.clear();
                picked.add(path);
            } else if (picked.size() >= maxNumber) {
                Toast.makeText(this, "最多只能选择" + maxNumber + "张", Toast.LENGTH_SHORT).show();
            } else {
                picked.add(path);
            }
        }
        updateTitle();
        adapter.notifyDataSetChanged();
    }

    private void updateTitle() {
        titleView.setText("选择图片 " + picked.size() + "/" + maxNumber);
    }

    private void finishWithPicked() {
        ArrayList<d> result = new ArrayList<>();
        for (String path : picked) {
            result.add(new d(path));
        }
        Intent data = new Intent();
        data.putParcelableArrayListExtra(RESULT_PICK_IMAGE, result);
        setResult(RESULT_OK, data);
        finish();
    }

    private void takePhoto() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(getFilesDir(), "pictures");
        }
        dir.mkdirs();
        cameraFile = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        try {
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "没有可用的相机", Toast.LENGTH_SHORT).show();
        }
    }

    /** A photo just taken is picked (in place of the oldest pick when full) and the picker returns. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && cameraFile != null && cameraFile.exists()) {
            if (picked.size() >= maxNumber) {
                picked.remove(0);
            }
            picked.add(cameraFile.getAbsolutePath());
            finishWithPicked();
        }
    }

    /** Image files known to MediaStore, newest first; if none, those under the pictures folder. */
    private List<String> listImages() {
        List<String> paths = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                }
            }
        } catch (RuntimeException e) {
            // no media provider or no permission: fall back to the folder
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (paths.isEmpty()) {
            List<File> files = new ArrayList<>();
            collect(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), files);
            File[] sorted = files.toArray(new File[0]);
            Arrays.sort(sorted, new Comparator<File>() {
                @Override
                public int compare(File x, File y) {
                    return Long.compare(y.lastModified(), x.lastModified());
                }
            });
            for (File file : sorted) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                collect(file, out);
            } else {
                String name = file.getName().toLowerCase(Locale.ROOT);
                if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                        || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp")) {
                    out.add(file);
                }
            }
        }
    }

    /** Square grid cells: the camera tile, then one image each with a check mark when picked. */
    private class Tiles extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size() + (needCamera ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            return needCamera && position == 0 ? null : images.get(needCamera ? position - 1 : position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = ImagePickActivity.this;
            FrameLayout cell = new FrameLayout(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            String path = (String) getItem(position);
            if (path == null) {
                TextView camera = new TextView(context);
                camera.setGravity(Gravity.CENTER);
                camera.setBackgroundColor(0xFF424242);
                camera.setTextColor(Color.WHITE);
                camera.setText("拍照");
                cell.addView(camera, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return cell;
            }
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setBackgroundColor(0xFFEEEEEE);
            cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            Glide.with(ImagePickActivity.this).load(new File(path)).centerCrop().into(image);
            if (picked.contains(path)) {
                TextView mark = new TextView(context);
                mark.setGravity(Gravity.CENTER);
                mark.setBackgroundColor(0x661E88E5);
                mark.setTextColor(Color.WHITE);
                mark.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
                mark.setText(String.valueOf(picked.indexOf(path) + 1));
                cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return cell;
        }
    }
}
