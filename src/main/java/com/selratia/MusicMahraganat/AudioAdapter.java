/*
 * Shows a list of song items as RecyclerView rows, each with a title, an equalizer view, and
 * download and favorite icons. Each bind reads the icon states from FavoritesDb and compares the
 * item's c() string with the host MainActivity's current audio path. Taps go back to the host.
 * Download calls MainActivity.downloadAudio. The heart icons write to FavoritesDb and then rebind
 * that one row. A row tap rebinds every row and then calls the registered ItemClickListener. The
 * constructor's context must be a MainActivity, because binding casts it.
 */
package com.selratia.MusicMahraganat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selratia.MusicMahraganat.v.FavoritesDb;
import com.selratia.MusicMahraganat.theme.ThemePrefs;
import com.selratia.MusicMahraganat.w.FavoriteSong;

import e.b.a.a.j.a;

import eu.gsottbauer.equalizerview.EqualizerView;

import java.util.List;

public class AudioAdapter extends RecyclerView.Adapter<AudioAdapter.AudioViewHolder> {

    /**
     * Stays null until setClickListener is called; until then a row tap only refreshes the list.
     */
    private ItemClickListener clickListener;
    public Context context;
    private List<a> songs;
    /**
     * Highest position animated so far. It starts at -1 so that position 0 animates on its first
     * bind.
     */
    private int lastAnimatedPosition = -1;
    FavoritesDb favoritesDb;
    public AudioAdapter(Context context, List<a> songs)
    {
        this.context = context;
        this.songs = songs;
        // One database helper per adapter, queried twice for every row bound.
        this.favoritesDb = new FavoritesDb(context);
        // Ids come from getItemId, which returns the position itself, so the row at position 3 has
        // id 3.
        setHasStableIds(true);
    }

    private void animateItem(View item, int position) {
        // Only positions past the furthest one seen animate. For example, after rows 0 to 7 have
        // bound, rebinding row 5 does nothing and row 8 animates.
        if(position > lastAnimatedPosition) {
            Animation anim = AnimationUtils.loadAnimation(context, android.R.anim.slide_in_left);
            // A duration of 0 replaces the duration from the animation resource.
            anim.setDuration(0);
            item.startAnimation(anim);
            lastAnimatedPosition = position;
        }

    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so nothing is bound.
        return songs == null ? 0 : songs.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public AudioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent lets audio_item's layout params apply, while attachToRoot false
        // leaves attaching to RecyclerView.
        View view = inflater.inflate(R.layout.audio_item, parent, false);
        return new AudioViewHolder(view);
    }

    @Override
    public void onBindViewHolder(AudioViewHolder holder, final int position) {
        // The theme is read from ThemePrefs again on every bind, and any stored value other than
        // "Light" selects night mode.
        if(ThemePrefs.getThemeMode(context).equals("Light"))
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        else
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        // Colors are set on each bind because holders are reused across rows.
        holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.gray));
        holder.titleText.setTextColor(context.getResources().getColor(R.color.text_Color));
        animateItem(holder.itemView, position);
        String title = songs.get(position).g();
        holder.titleText.setText(title);
        // The tag holds the bound item itself, for code that reads it back from the view.
        holder.itemView.setTag(songs.get(position));

        // The cast throws if the context is not a MainActivity, and getCurrentAudioPath must not
        // return null. Only the row whose c() matches shows the equalizer, animating while playing
        // and still otherwise.
        if( ((MainActivity)this.context).getCurrentAudioPath().equals(songs.get(position).c()) ){
            holder.equalizerView.setVisibility(View.VISIBLE);
            if(((MainActivity)this.context).isPlaying()){
                holder.equalizerView.animateBars();
            }else {
                holder.equalizerView.stopBars();
            }
        }else {
            holder.equalizerView.setVisibility(View.GONE);
        }

        // Both icons of each pair are set in both branches, so a recycled holder never keeps the
        // icon state of its previous row.
        if(favoritesDb.isDownloaded(songs.get(position).c())){
            holder.downloadButton.setVisibility(View.GONE);
            holder.downloadedIcon.setVisibility(View.VISIBLE);
        }else {
            holder.downloadButton.setVisibility(View.VISIBLE);
            holder.downloadedIcon.setVisibility(View.GONE);
        }

        if(favoritesDb.isFavorite(songs.get(position).c())){
            holder.removeFavoriteButton.setVisibility(View.VISIBLE);
            holder.addFavoriteButton.setVisibility(View.GONE);
        }else {
            holder.removeFavoriteButton.setVisibility(View.GONE);
            holder.addFavoriteButton.setVisibility(View.VISIBLE);
        }

        // The position captured at bind time is the value passed to downloadAudio.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity)context).downloadAudio(position);
            }
        });

        holder.removeFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyItemChanged rebinds only this row, and that bind runs isFavorite again to
                // swap the two heart icons.
                favoritesDb.removeFavorite(songs.get(position).c());
                notifyItemChanged(position);
                Toast.makeText(context, "تم الحذف من المفضلة", Toast.LENGTH_SHORT).show();
            }
        });

        holder.addFavoriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The favorite is stored with g() as the title and c() as the path, the same key
                // that isFavorite and removeFavorite look up.
                favoritesDb.addFavorite(new FavoriteSong(songs.get(position).g(), songs.get(position).c()));
                notifyItemChanged(position);
                Toast.makeText(context, "تمت الاضافة للمفضلة", Toast.LENGTH_SHORT).show();
            }
        });

        holder.itemView.setOnClickListener(view -> {
            // Every row rebinds so equalizers and icons are recomputed. The listener, if set, then
            // gets the position captured at bind time.
            notifyDataSetChanged();
            if (clickListener != null) clickListener.onItemClick(position);
        });
    }

    public void setClickListener(ItemClickListener itemClickListener) {
        this.clickListener = itemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Looks up each child view once per inflated row, so later binds skip findViewById.
     */
    static class AudioViewHolder extends RecyclerView.ViewHolder
    {
        private TextView titleText;
        private ImageView downloadButton, downloadedIcon, addFavoriteButton, removeFavoriteButton;
        private EqualizerView equalizerView;
        private CardView cardView;

        public AudioViewHolder(View view) {
            super(view);
            this.titleText = view.findViewById(R.id.audio_title);
            this.downloadButton = view.findViewById(R.id.ivDownload);
            this.downloadedIcon = view.findViewById(R.id.ivDownloaded);
            this.addFavoriteButton = view.findViewById(R.id.ivEmptyHeart);
            this.removeFavoriteButton = view.findViewById(R.id.ivFilledHeart);
            this.equalizerView = view.findViewById(R.id.equalizer);
            this.cardView = view.findViewById(R.id.musicCard);
        }
    }

}
