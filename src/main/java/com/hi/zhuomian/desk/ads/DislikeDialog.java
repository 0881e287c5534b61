/*
 * Custom dislike dialog for the ad SDK. It flattens the reasons in a DislikeInfo into one list of
 * leaf FilterWords and shows them as centered black text rows in lv_dislike_custom. On a tap it
 * dismisses itself and passes the tapped word to the OnFilterSelectedListener. The word list and
 * the personalization prompt are read once, in the constructor.
 */
package com.hi.zhuomian.desk.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.hi.zhuomian.desk.R;

import java.util.ArrayList;
import java.util.List;

public class DislikeDialog extends TTDislikeDialogAbstract {
   final DislikeInfo dislikeInfo;
   final List<FilterWord> filterWords;
   final PersonalizationPrompt personalizationPrompt;
   private OnFilterSelectedListener filterListener;

   public DislikeDialog(Context context, DislikeInfo dislikeInfo) {
      super(context);
      this.dislikeInfo = dislikeInfo;
      // dislikeInfo must be non-null here, because its getters are called on it directly.
      this.filterWords = flattenFilterWords(dislikeInfo.getFilterWords());
      this.personalizationPrompt = dislikeInfo.getPersonalizationPrompt();
   }

   /**
    * Flattens depth first, putting each word that has second-level options in place of its
    * options' leaves and keeping the order; e.g. [A, B{B1, B2}, C] gives [A, B1, B2, C]. A null
    * list yields an empty one.
    */
   private List<FilterWord> flattenFilterWords(List<FilterWord> dislikeInfo) {
      List<FilterWord> list = new ArrayList<>();
      if (dislikeInfo == null) return list;
      for (FilterWord word : dislikeInfo) {
         if (word.hasSecondOptions()) {
            list.addAll(flattenFilterWords(word.getOptions()));
         } else {
            list.add(word);
         }
      }
      return list;
   }

   public void setFilterListener(OnFilterSelectedListener listener) {
      this.filterListener = listener;
   }

   public void setDislikeCallback(DislikeCallback callback) {
   }

   @Override
   public int getLayoutId() {
      return R.layout.dlg_dislike_custom;
   }

   @Override
   public ViewGroup.LayoutParams getLayoutParams() {
      return null;
   }

   @Override
   public int[] getTTDislikeListViewIds() {
      return new int[]{R.id.lv_dislike_custom};
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

      // The cast assumes that lv_dislike_custom in the layout is a TTDislikeListView.
      TTDislikeListView listView = (TTDislikeListView) findViewById(R.id.lv_dislike_custom);
      listView.setAdapter(new FilterWordAdapter());
      listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
         @Override
         public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The dialog closes before the listener runs, and it closes even when no listener is
            // set.
            dismiss();
            if (filterListener != null) {
               FilterWord item = null;
               // Any failure in reading or casting the adapter item is swallowed, so the listener
               // then receives null.
               try {
                  item = (FilterWord) parent.getAdapter().getItem(position);
               } catch (Throwable ignored) {}
               filterListener.onFilterSelected(item);
            }
         }
      });
   }

   public interface OnFilterSelectedListener {
      void onFilterSelected(FilterWord filterWord);
   }

   public interface DislikeCallback {
   }

   /**
    * Adapter over the outer filterWords list; its rows follow the flattened order, and each item
    * id is the item's position.
    */
   class FilterWordAdapter extends BaseAdapter {
      @Override
      public int getCount() {
         return filterWords == null ? 0 : filterWords.size();
      }

      @Override
      public Object getItem(int position) {
         return filterWords == null ? null : filterWords.get(position);
      }

      @Override
      public long getItemId(int position) {
         return position;
      }

      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
         FilterWord filterWord = (FilterWord) getItem(position);
         // A new TextView is built for every row and convertView is ignored, so no view is reused;
         // the padding is 40 pixels on each side.
         TextView tv = new TextView(getContext());
         tv.setPadding(40, 40, 40, 40);
         tv.setTextColor(Color.BLACK);
         tv.setGravity(Gravity.CENTER);
         tv.setText(filterWord.getName());
         return tv;
      }
   }
}
