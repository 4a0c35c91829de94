/*
 * Models a tree of blocks that can cross Android component boundaries as a Parcelable. Each block
 * has a type, a length, a loop flag, an optional sleep value, media and text strings, and optional
 * arrays of sequential and parallel child blocks. writeToParcel flattens the tree depth-first.
 * Block_BlockCreator rebuilds it by reading the same fields in the same order, recursing through
 * CREATOR for each child.
 */
package com.galtero.app.android.oscar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class Block implements Parcelable {
    /**
     * Shared by the platform and by the reader itself, which calls it once per nested child.
     */
    public static final Parcelable.Creator CREATOR = new Block_BlockCreator();
    @SerializedName("seq_blocks")
    private final Block[] seqBlocks;
    @SerializedName("par_blocks")
    private final Block[] parBlocks;
    @SerializedName("sleep_block")
    private final Integer sleepBlock;
    private final BlockType blockType;
    private final int length;
    private final boolean loops;
    private final String audio;
    private final String image;
    private final String text;
    private final String video;
    private String name;

    @Override
    public boolean equals(Object other) {
        // Equality looks only at type and name, ignoring children, sleep value, length, loops and
        // media. hashCode uses name alone, so equal blocks always hash alike, and a null name
        // hashes to 0.
        return other instanceof Block && blockType == ((Block) other).blockType &&
                Intrinsics.areEqual(name, ((Block) other).name);
    }

    @Override
    public int hashCode() {
        String str = name;
        return str != null ? str.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "Block(seqBlocks=" + Arrays.toString(seqBlocks) + ", parBlocks=" + Arrays.toString(parBlocks) + ", sleepLength=" + sleepBlock + ", type=" + blockType + ", length=" + length + ", loops=" + loops + ", name=" + name + ", audio=" + audio + ", video=" + video + ", image=" + image + ", text=" + text + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Each child array is written as a presence int (1 or 0), then its count, then every child
        // in full through its own writeToParcel with no class tag. That is why the reader can call
        // Block.CREATOR directly. Two sequential children give 1, 2, child one, child two.
        // Elements must be non-null.
        Block[] seqBlocks = this.seqBlocks;
        if (seqBlocks != null) {
            parcel.writeInt(1);
            int seqCount = seqBlocks.length;
            parcel.writeInt(seqCount);
            for (int index = 0; seqCount > index; index++) {
                seqBlocks[index].writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        Block[] parBlocks = this.parBlocks;
        if (parBlocks != null) {
            parcel.writeInt(1);
            int parCount = parBlocks.length;
            parcel.writeInt(parCount);
            for (int index = 0; parCount > index; index++) {
                parBlocks[index].writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // Same flag pattern: null writes 0, and a value of 500 writes 1 then 500.
        Integer sleepBlock = this.sleepBlock;
        if (sleepBlock != null) {
            parcel.writeInt(1);
            parcel.writeInt(sleepBlock.intValue());
        } else {
            parcel.writeInt(0);
        }
        // Type travels by constant name, such as SEQ, not by its lowercase JSON form, so it must
        // be non-null and readable by Enum.valueOf. From here on, the order type, length, loops,
        // name, audio, video, image, text must match createFromParcel exactly.
        parcel.writeString(this.blockType.name());
        parcel.writeInt(this.length);
        parcel.writeInt(this.loops ? 1 : 0);
        parcel.writeString(this.name);
        parcel.writeString(this.audio);
        parcel.writeString(this.video);
        parcel.writeString(this.image);
        parcel.writeString(this.text);
    }

    public Block(Block[] seqBlocks, Block[] parBlocks, Integer sleepBlock, BlockType type, int length, boolean loops,
                 String name, String audio, String video, String image, String text) {
        this.seqBlocks = seqBlocks;
        this.parBlocks = parBlocks;
        this.sleepBlock = sleepBlock;
        this.blockType = type;
        this.length = length;
        this.loops = loops;
        this.name = name;
        this.audio = audio;
        this.video = video;
        this.image = image;
        this.text = text;
    }

    public final String getName() {
        return this.name;
    }

    public final String getAudio() {
        return this.audio;
    }

    public static final class Block_BlockCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Block[] seqBlocks;
            // A zero flag means the array was null. Otherwise the count sizes the array and each
            // child is read recursively, consuming the tree in the order it was written.
            if (in.readInt() != 0) {
                int seqCount = in.readInt();
                seqBlocks = new Block[seqCount];
                for (int index = 0; seqCount > index; index++) {
                    seqBlocks[index] = (Block) Block.CREATOR.createFromParcel(in);
                }
            } else {
                seqBlocks = null;
            }
            Block[] parBlocks;
            if (in.readInt() != 0) {
                int parCount = in.readInt();
                parBlocks = new Block[parCount];
                for (int index = 0; parCount > index; index++) {
                    parBlocks[index] = (Block) Block.CREATOR.createFromParcel(in);
                }
            } else {
                parBlocks = null;
            }
            Integer sleepBlock = in.readInt() != 0 ? Integer.valueOf(in.readInt()) : null;
            BlockType type = Enum.valueOf(BlockType.class, in.readString());
            int length = in.readInt();
            boolean loops = in.readInt() != 0;
            String name = in.readString();
            String audio = in.readString();
            String video = in.readString();
            String image = in.readString();
            String text = in.readString();
            return new Block(seqBlocks, parBlocks, sleepBlock, type, length, loops, name, audio, video, image, text);
        }

        @Override
        public final Object[] newArray(int size) {
            return new Block[size];
        }
    }
}
