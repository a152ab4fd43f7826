/*
 * Shows chat images as a horizontal pager with one page per image. onCreate reads the intent
 * extras and turns each image message into one source string with addImage. It binds those sources
 * to a RecyclerView whose snap helper stops on whole pages, then scrolls to the page of the opened
 * message.
 */
package com.tencent.qcloud.tuikit.tuichat.component.imagevideoscan;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.component.imageEngine.impl.GlideEngine;
import com.tencent.qcloud.tuikit.tuichat.bean.message.ImageMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.databinding.ImageVideoScanLayoutBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer of a chat image ("open_message_scan"); in forward mode it pages through the
 * images of "open_messages_scan_forward", starting at the opened one.
 */
public class ImageVideoScanActivity extends BaseLightActivity {
    /**
     * Sources in page order, each either a local path or a url. Adapter positions are indices into
     * this list.
     */
    private final List<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageVideoScanLayoutBinding binding = ImageVideoScanLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.downloadButton.setVisibility(View.GONE);
        binding.frBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TUIMessageBean opened = (TUIMessageBean) getIntent().getSerializableExtra("open_message_scan");
        Object forward = getIntent().getSerializableExtra("open_messages_scan_forward");
        int start = 0;
        // Forward mode needs both the flag and a list extra. With either missing, only the single
        // opened message is shown, and only if it is an image.
        if (getIntent().getBooleanExtra("forward_mode", false) && forward instanceof List) {
            for (Object item : (List<?>) forward) {
                if (item instanceof ImageMessageBean) {
                    if (opened != null && TextUtils.equals(((TUIMessageBean) item).getId(), opened.getId())) {
                        // The count before adding is the index the opened image takes. Example:
                        // for [text, image A, opened image B], A lands at 0, then B matches while
                        // one source is stored, so start is 1.
                        start = images.size();
                    }
                    addImage((ImageMessageBean) item);
                }
            }
        } else if (opened instanceof ImageMessageBean) {
            // Any other message kind leaves the list empty, so the pager shows no page.
            addImage((ImageMessageBean) opened);
        }

        binding.recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Snaps each fling to a single full page, since every item is as large as the recycler.
        new PagerSnapHelper().attachToRecyclerView(binding.recycler);
        binding.recycler.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                // Recycled pages load their new source into the same image view.
                GlideEngine.loadImage((ImageView) holder.itemView, images.get(position));
            }

            @Override
            public int getItemCount() {
                return images.size();
            }
        });
        // Called after the adapter is set so the position exists. start stays 0 when the opened
        // message is not found in the forward list.
        binding.recycler.scrollToPosition(start);
    }

    /**
     * The local file when there is one, else the original image's url.
     */
    private void addImage(ImageMessageBean message) {
        // The local data path is used first when it is set.
        String source = message.getDataPath();
        if (TextUtils.isEmpty(source)) {
            // Without a path, the url of the last list entry whose type is 0 is used, because
            // later matches overwrite earlier ones.
            for (ImageMessageBean.ImageBean image : message.getImageBeanList()) {
                if (image.getType() == 0) {
                    source = image.getUrl();
                }
            }
        }
        // A message with neither source gets no page, so the images after it move one page
        // earlier.
        if (!TextUtils.isEmpty(source)) {
            images.add(source);
        }
    }
}
