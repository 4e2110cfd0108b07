// Stand-in for androidx.media3.common.MediaMetadata: descriptive fields of a media item (the ones
// the app and the session code read).
package androidx.media3.common;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class MediaMetadata {

    public static final MediaMetadata EMPTY = new Builder().build();

    public static final int FOLDER_TYPE_NONE = -1;

    @Nullable public final CharSequence title;
    @Nullable public final CharSequence artist;
    @Nullable public final CharSequence albumTitle;
    @Nullable public final CharSequence albumArtist;
    @Nullable public final CharSequence displayTitle;
    @Nullable public final CharSequence subtitle;
    @Nullable public final CharSequence description;
    @Nullable public final Uri artworkUri;
    @Nullable public final CharSequence writer;
    @Nullable public final CharSequence composer;
    @Nullable public final Integer folderType;
    @Nullable public final Integer mediaType;
    @Nullable public final Bundle extras;
    public final List<String> supportedCommands;

    private MediaMetadata(Builder builder) {
        title = builder.title;
        artist = builder.artist;
        albumTitle = builder.albumTitle;
        albumArtist = builder.albumArtist;
        displayTitle = builder.displayTitle;
        subtitle = builder.subtitle;
        description = builder.description;
        artworkUri = builder.artworkUri;
        writer = builder.writer;
        composer = builder.composer;
        folderType = builder.folderType;
        mediaType = builder.mediaType;
        extras = builder.extras;
        supportedCommands = Collections.unmodifiableList(new ArrayList<>(builder.supportedCommands));
    }

    public Builder buildUpon() {
        return new Builder().setTitle(title).setArtist(artist).setAlbumTitle(albumTitle)
                .setAlbumArtist(albumArtist).setDisplayTitle(displayTitle).setSubtitle(subtitle)
                .setDescription(description).setArtworkUri(artworkUri).setWriter(writer)
                .setComposer(composer).setFolderType(folderType).setMediaType(mediaType)
                .setExtras(extras).setSupportedCommands(supportedCommands);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MediaMetadata)) {
            return false;
        }
        MediaMetadata o = (MediaMetadata) obj;
        return Objects.equals(title, o.title) && Objects.equals(artist, o.artist)
                && Objects.equals(albumTitle, o.albumTitle) && Objects.equals(albumArtist, o.albumArtist)
                && Objects.equals(displayTitle, o.displayTitle) && Objects.equals(subtitle, o.subtitle)
                && Objects.equals(description, o.description) && Objects.equals(artworkUri, o.artworkUri)
                && Objects.equals(writer, o.writer) && Objects.equals(composer, o.composer)
                && Objects.equals(folderType, o.folderType) && Objects.equals(mediaType, o.mediaType)
                && supportedCommands.equals(o.supportedCommands);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, artist, albumTitle, displayTitle, subtitle, artworkUri, folderType, mediaType);
    }

    public static final class Builder {
        @Nullable private CharSequence title;
        @Nullable private CharSequence artist;
        @Nullable private CharSequence albumTitle;
        @Nullable private CharSequence albumArtist;
        @Nullable private CharSequence displayTitle;
        @Nullable private CharSequence subtitle;
        @Nullable private CharSequence description;
        @Nullable private Uri artworkUri;
        @Nullable private CharSequence writer;
        @Nullable private CharSequence composer;
        @Nullable private Integer folderType;
        @Nullable private Integer mediaType;
        @Nullable private Bundle extras;
        private List<String> supportedCommands = Collections.emptyList();

        public Builder setTitle(@Nullable CharSequence title) { this.title = title; return this; }

        public Builder setArtist(@Nullable CharSequence artist) { this.artist = artist; return this; }

        public Builder setAlbumTitle(@Nullable CharSequence albumTitle) { this.albumTitle = albumTitle; return this; }

        public Builder setAlbumArtist(@Nullable CharSequence albumArtist) { this.albumArtist = albumArtist; return this; }

        public Builder setDisplayTitle(@Nullable CharSequence displayTitle) { this.displayTitle = displayTitle; return this; }

        public Builder setSubtitle(@Nullable CharSequence subtitle) { this.subtitle = subtitle; return this; }

        public Builder setDescription(@Nullable CharSequence description) { this.description = description; return this; }

        public Builder setArtworkUri(@Nullable Uri artworkUri) { this.artworkUri = artworkUri; return this; }

        public Builder setWriter(@Nullable CharSequence writer) { this.writer = writer; return this; }

        public Builder setComposer(@Nullable CharSequence composer) { this.composer = composer; return this; }

        public Builder setFolderType(@Nullable Integer folderType) { this.folderType = folderType; return this; }

        public Builder setMediaType(@Nullable Integer mediaType) { this.mediaType = mediaType; return this; }

        public Builder setExtras(@Nullable Bundle extras) { this.extras = extras; return this; }

        public Builder setSupportedCommands(List<String> supportedCommands) {
            this.supportedCommands = supportedCommands;
            return this;
        }

        public MediaMetadata build() {
            return new MediaMetadata(this);
        }
    }
}
