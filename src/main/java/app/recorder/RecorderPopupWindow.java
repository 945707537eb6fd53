/*
 * Popup that plays one recording, from an AudioInfo URI or a File path as
 * RecorderUtils.isAudioInfoMode() selects. The constructor inflates the binding, sets the title
 * and wires the listeners, then prepares a MediaPlayer asynchronously, and the prepared callback
 * starts playback without a click. The buttons, the seek bar and a one-second progress tick all
 * read the shared playState, and the tick reposts itself only while it is PLAYING. The player is
 * released after a failed prepare, on a playback error and in the dismiss wrapper, and a null
 * mediaPlayer makes the play button build a new one.
 */
package app.recorder;

import core.monkeysphone.R;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.PowerManager;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.audio.AudioInfo;
import app.recorder.util.RecorderUtils;
import app.ui.binding.RecorderBinding;
import app.extensions.ViewExtensionsKt;

import java.io.File;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RecorderPopupWindow extends PopupWindow {

    /**
     * Used for the URI data source, the wake lock, the dimension lookup and the toasts.
     */
    private final Context context;

    /**
     * Assigned by inflateBinding in the constructor before any view is read; every listener
     * reaches its views through it.
     */
    private RecorderBinding binding;
    /**
     * Null after a failed prepare, a playback error or a clean dismissal; each use checks it
     * first, and the play button rebuilds it when null.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Read only when isAudioInfoMode() is false.
     */
    @Nullable
    private final File audioFile;

    /**
     * Read only when isAudioInfoMode() is true; its getUri() is what the player opens.
     */
    @Nullable
    private final AudioInfo audioInfo;

    public RecorderPopupWindow(@NotNull Context context, @Nullable File audioFile, @Nullable AudioInfo audioInfo) {
        super(context);

        this.context = context;
        this.audioFile = audioFile;
        this.audioInfo = audioInfo;

        // Must come first, because binding is assigned here and every later step reads it.
        ConstraintLayout constraintLayout = inflateBinding(context);
        setContentView(constraintLayout);

        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);

        ColorDrawable transparent = new ColorDrawable(android.graphics.Color.TRANSPARENT);
        setBackgroundDrawable(transparent);

        // The title stays empty when the selected source or its name is null.
        String title = "";
        if (RecorderUtils.isAudioInfoMode()) {
            String name = audioInfo != null ? audioInfo.getTitle() : null;
            if (name != null) {
                // The extension, if any, is not removed; the full name is what gets shown
                name.substring(0, name.lastIndexOf(".") >= 0 ? name.lastIndexOf(".") : name.length());
                title = name;
            }
        } else {
            String name = audioFile != null ? audioFile.getName() : null;
            if (name != null) {
                name.substring(0, name.lastIndexOf(".") >= 0 ? name.lastIndexOf(".") : name.length());
                title = name;
            }
        }
        binding.titleText.setText(title);
        // Selecting the text view lets a marquee ellipsis scroll, if the layout sets one.
        binding.titleText.setSelected(true);
        setupCloseIconSize();
        setupListeners();
        // Runs last, after the listeners exist, so playback starts once preparation finishes.
        preparePlayer();
    }

    private void setupCloseIconSize() {
        ViewExtensionsKt.setSize(binding.ivRecorderClose, context.getResources().getDimensionPixelSize(R.dimen.recorder_close_icon_size));
    }

    /**
     * On any failure the half-set-up player is released and nulled, so the next play click starts
     * over through preparePlayer.
     */
    private void prepareFromInfo(@NotNull AudioInfo audioInfo) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(context, audioInfo.getUri());
                mediaPlayer.prepareAsync(); // prepare async to not block main thread
            }
        } catch (Exception e) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
            e.printStackTrace();
            Toast.makeText(context, "파일 읽기에 실패하였습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    private void prepareFromFile(@NotNull File audioFile) {
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setDataSource(audioFile.getAbsolutePath());
                mediaPlayer.prepareAsync(); // prepare async to not block main thread
            }
        } catch (Exception e) {
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
            e.printStackTrace();
            Toast.makeText(context, "파일 읽기에 실패하였습니다.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setOnDismissListener(@NonNull OnDismissListener onDismissListener) {
        Intrinsics.checkNotNullParameter(onDismissListener, "listener");

        // The caller's listener is wrapped so the player is stopped, reset and released first; a
        // failure during that cleanup is printed, and the caller's listener still runs.
        super.setOnDismissListener(() -> {
            // 마지막 처리는 dismiss handler 에서
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.reset();
                }
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                }
                mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }

            onDismissListener.onDismiss();
        });
    }

    /**
     * Derives the bar position and the clock text from the player. For example, at 30000 ms of a
     * 120000 ms track the ratio is 0.25, the bar is set to 25 and the text reads 00:30.
     */
    private void updateProgress() {
        if (mediaPlayer == null) {
            return;
        }
        long currentPosition = mediaPlayer.getCurrentPosition();
        float progressInPercent = (float) mediaPlayer.getCurrentPosition() / mediaPlayer.getDuration();
        binding.seekBar.setProgress((int) (progressInPercent * 100));
        binding.timeText.setText(String.format("%02d:%02d",
                        TimeUnit.MINUTES.convert(currentPosition, TimeUnit.MILLISECONDS),
                        currentPosition / 1000 % 60)
        );
        // Removing the pending tick first keeps at most one queued when several callers run this
        // within the same second.
        getContentView().removeCallbacks(progressRunnable);
        if (playState == PlayState.PLAYING) {
            getContentView().postDelayed(progressRunnable, 1000);
        }
    }

    /**
     * Field initializers run right after super(context), so this field and progressRunnable are
     * set before the constructor body calls preparePlayer.
     */
    private PlayState playState = PlayState.STOP;

    /**
     * Checks the state again because a pause or stop can happen between posting and running.
     */
    private final Runnable progressRunnable = () -> {
        if (playState == PlayState.PLAYING) {
            updateProgress();
        }
    };

    /**
     * Shows the new name with .mp3 appended, so rec1 becomes rec1.mp3.
     */
    public void setTitle(String newTitle) {
        Intrinsics.checkNotNullParameter(newTitle, "newTitle");
        String title = newTitle + ".mp3";
        binding.titleText.setText(title);
    }

    /**
     * Called by the completion and error listeners. Setting STOP first makes any queued tick do
     * nothing; then the player rewinds to 0 and the controls go back to their starting look.
     */
    public void resetPlayback() {
        playState = PlayState.STOP;

        getContentView().removeCallbacks(progressRunnable);

        if (mediaPlayer != null) {
            mediaPlayer.seekTo(0);
        }

        binding.seekBar.setProgress(0);
        binding.timeText.setText("00:00");

        ViewExtensionsKt.show(binding.btnPlayerPlay);
        ViewExtensionsKt.hide(binding.btnPlayerPause);
    }

    /**
     * Called only while the field is null: from the constructor and from the play button's null
     * branch.
     */
    private void createMediaPlayer() {
        mediaPlayer = new MediaPlayer();

        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build();

        mediaPlayer.setAudioAttributes(audioAttributes);

        // 화면이 꺼져도 처리할 수 있도록 cpu 를 유지한다.
        mediaPlayer.setWakeMode(context, PowerManager.PARTIAL_WAKE_LOCK);
    }

    @NonNull
    private ConstraintLayout inflateBinding(@NotNull Context context) {
        binding = RecorderBinding.inflate(LayoutInflater.from(context));
        return binding.getRoot();
    }

    private void setupListeners() {
        RecorderPopupWindow popup = this;

        // A null player goes through a full prepare, and the prepared callback starts it; start()
        // is called only on an existing player.
        binding.btnPlayerPlay.setOnClickListener(view -> {
            popup.playState = PlayState.PLAYING;

            if (popup.mediaPlayer == null) {
                preparePlayer();
            } else {
                popup.mediaPlayer.start();
            }

            // Starts the one-second tick, since playState is already PLAYING.
            popup.updateProgress();

            ViewExtensionsKt.hide(binding.btnPlayerPlay);
            ViewExtensionsKt.show(binding.groupPlayerStop);
        });

        binding.btnPlayerPause.setOnClickListener(view -> {
            popup.playState = PlayState.PAUSE;

            if (popup.mediaPlayer != null) {
                popup.mediaPlayer.pause();
            }

            popup.updateProgress();

            ViewExtensionsKt.hide(binding.btnPlayerPause);
            ViewExtensionsKt.show(binding.btnPlayerPlay);

            getContentView().removeCallbacks(progressRunnable);
        });

        // Stop is a pause plus a rewind to 0, so the prepared player is kept for reuse rather than
        // released.
        binding.stopButton.setOnClickListener(view -> {
            popup.playState = PlayState.STOP;

            if (popup.mediaPlayer != null) {
                popup.mediaPlayer.pause();
            }
            if (popup.mediaPlayer != null) {
                popup.mediaPlayer.seekTo(0);
            }

            popup.updateProgress();

            ViewExtensionsKt.show(binding.btnPlayerPlay);
            ViewExtensionsKt.hide(binding.groupPlayerStop);

            getContentView().removeCallbacks(progressRunnable);
        });

        ViewExtensionsKt.setOnSingleClickListener(binding.ivRecorderClose, it -> {
            popup.dismiss();
            return Unit.INSTANCE;
        });

        // Each skip listener picks its direction by comparing the clicked view with rewindButton,
        // so rewind moves 5000 ms back and forward moves 5000 ms ahead. Skips are ignored unless
        // the player is playing.
        binding.rewindButton.setOnClickListener(view -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (view.equals(binding.rewindButton)) {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000);
                } else {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000);
                }
            }
        });

        binding.forwardButton.setOnClickListener(view -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (view.equals(binding.rewindButton)) {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 5000);
                } else {
                    mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 5000);
                }
            }
        });

        binding.seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(@NonNull SeekBar seekBar, int progress, boolean fromUser) {
                MediaPlayer mp = mediaPlayer;
                if (mp != null) {
                    if (fromUser && mp.getCurrentPosition() != 0) {
                        // Maps the 0–100 bar to milliseconds; for example, progress 40 on a 200000
                        // ms track seeks to 80000. Drags are not applied while the position is 0.
                        mp.seekTo((int) (0.01 * progress * mp.getDuration()));
                        updateProgress();
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(@NonNull SeekBar seekBar) {
                MediaPlayer mp = mediaPlayer;
                if (mp != null) {
                    mp.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(@NonNull SeekBar seekBar) {
                MediaPlayer mp = mediaPlayer;
                if (mp != null) {
                    if (!mp.isPlaying() && playState == PlayState.PLAYING) {
                        mp.start();
                    }
                }
            }
        });
    }

    /**
     * Listeners are attached before prepareAsync, so the prepared and error callbacks are in place
     * when preparation ends. If the selected source is null, the player is created but never
     * prepared.
     */
    private void preparePlayer() {
        createMediaPlayer(); // 미디어 플레이어 인스턴스 생성
        attachListeners();   // 리스너 연결

        if (RecorderUtils.isAudioInfoMode()) {
            if (audioInfo != null) {
                prepareFromInfo(audioInfo);
            }
        } else {
            if (audioFile != null) {
                prepareFromFile(audioFile);
            }
        }
    }

    // 리스너 연결
    private void attachListeners() {
        RecorderPopupWindow popup = this;

        if (mediaPlayer != null) {
            // Playback starts as soon as preparation ends. A negative duration shows as 00:00, and
            // 125000 ms reads 02:05.
            mediaPlayer.setOnPreparedListener(player -> {
                popup.playState = PlayState.PLAYING;
                player.start();

                long durationInMillis = player.getDuration() >= 0 ? player.getDuration() : 0;
                binding.durationText.setText(String.format("%02d:%02d",
                        TimeUnit.MINUTES.convert(durationInMillis, TimeUnit.MILLISECONDS),
                        durationInMillis / 1000 % 60));

                popup.updateProgress();
            });
        }
        if (mediaPlayer != null) {
            // When the track ends, the player is rewound and the controls are reset, but the
            // player itself is kept.
            mediaPlayer.setOnCompletionListener(player -> {
                popup.resetPlayback();
            });
        }
        if (mediaPlayer != null) {
            // Resets the controls first, then stops, resets and releases the player and clears the
            // field, so the next play click prepares a fresh one.
            mediaPlayer.setOnErrorListener((player, what, extra) -> {
                Toast.makeText(context, "파일 읽기에 실패하였습니다.", Toast.LENGTH_SHORT).show();

                resetPlayback();

                if (player.isPlaying()) {
                    player.stop();
                }
                player.reset();
                player.release();
                mediaPlayer = null;

                return false;
            });
        }
    }

    /**
     * Lets other code pause through the same handler as a tap, and returns performClick's result.
     */
    public boolean performPauseClick() {
        return binding.btnPlayerPause.performClick();
    }
}
