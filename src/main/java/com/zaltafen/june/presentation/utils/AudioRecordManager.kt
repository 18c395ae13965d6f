package com.zaltafen.june.presentation.utils

import android.content.Context
import android.media.MediaRecorder
import android.os.Build
import android.os.SystemClock
import com.zaltafen.june.core.media.storage.AudioStorageManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Records one voice note at a time with [MediaRecorder]: AAC in an MPEG-4 (m4a) file in the cache
 * (AudioStorageManager.createTempAudioFile), which the record screen moves into the app's audio
 * directory when the note is saved. While it runs and is not paused, the recorder's peak amplitude
 * is sampled every 100 ms (0..1, for the live waveform) and the recorded time is counted (paused
 * spans left out). The caller checks the RECORD_AUDIO permission before [start].
 */
class AudioRecordManager(private val context: Context) {

    val _isRecording = MutableStateFlow(false)
    val isRecording: StateFlow<Boolean> = _isRecording.asStateFlow()

    val _isPaused = MutableStateFlow(false)
    val isPaused: StateFlow<Boolean> = _isPaused.asStateFlow()

    private val _amplitudes = MutableStateFlow<List<Float>>(emptyList())
    val amplitudes: StateFlow<List<Float>> = _amplitudes.asStateFlow()

    private val _durationMs = MutableStateFlow(0L)
    val durationMs: StateFlow<Long> = _durationMs.asStateFlow()

    var mediaRecorder: MediaRecorder? = null
        private set

    /** The file of the current (or last stopped) recording. */
    var outputFile: File? = null
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var samplingJob: Job? = null

    /** Starts a new recording; one already running is left alone. Errors leave the manager idle. */
    fun start() {
        if (_isRecording.value) return
        val file = AudioStorageManager.createTempAudioFile(context)
        @Suppress("DEPRECATION")
        val recorder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) MediaRecorder(context) else MediaRecorder()
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setAudioEncodingBitRate(128_000)
            recorder.setAudioSamplingRate(44_100)
            recorder.setOutputFile(file.absolutePath)
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            e.printStackTrace()
            recorder.release()
            file.delete()
            return
        }
        mediaRecorder = recorder
        outputFile = file
        _amplitudes.value = emptyList()
        _durationMs.value = 0L
        _isPaused.value = false
        _isRecording.value = true
        samplingJob = scope.launch { sample() }
    }

    private suspend fun sample() {
        var last = SystemClock.elapsedRealtime()
        while (scope.isActive && _isRecording.value) {
            delay(100)
            val now = SystemClock.elapsedRealtime()
            if (!_isPaused.value) {
                _durationMs.value += now - last
                val peak = runCatching { mediaRecorder?.maxAmplitude ?: 0 }.getOrDefault(0)
                _amplitudes.value = _amplitudes.value + (peak / 32767f).coerceIn(0.05f, 1f)
            }
            last = now
        }
    }

    /** Pauses a running recording, or resumes a paused one. */
    fun togglePause() {
        if (!_isRecording.value) return
        try {
            if (_isPaused.value) {
                mediaRecorder?.resume()
                _isPaused.value = false
            } else {
                mediaRecorder?.pause()
                _isPaused.value = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Ends the recording and returns its file, or null when nothing was recording. A recorder
     * that fails to stop (e.g. stopped right after starting) still hands back its file.
     */
    fun stop(): File? {
        if (!_isRecording.value) return null
        samplingJob?.cancel()
        samplingJob = null
        try {
            mediaRecorder?.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mediaRecorder?.release()
        mediaRecorder = null
        _isRecording.value = false
        _isPaused.value = false
        return outputFile
    }

    /** Stops any recording and drops its file; the manager cannot be used afterwards. */
    fun release() {
        stop()?.delete()
        scope.cancel()
    }
}
