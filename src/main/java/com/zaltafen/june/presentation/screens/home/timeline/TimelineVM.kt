package com.zaltafen.june.presentation.screens.home.timeline

import android.app.Application
import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.zaltafen.june.MainActivityFlowCollector
import com.zaltafen.june.core.domain.model.Journal
import com.zaltafen.june.core.domain.model.JournalAudio
import com.zaltafen.june.core.domain.model.SongDetails
import com.zaltafen.june.core.domain.model.enums.TimeFormat
import com.zaltafen.june.core.domain.preferences.JournalPreferences
import com.zaltafen.june.core.domain.preferences.PrivacyPreferences
import com.zaltafen.june.core.domain.repository.JournalRepository
import java.io.File
import java.time.DayOfWeek
import java.time.YearMonth
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * State of the timeline: the shown month and its journals, the calendar and tab selection, the
 * journal options, and one shared player for the Audio tab (audio notes) and the Music tab (song
 * previews).
 */
@OptIn(ExperimentalCoroutinesApi::class)
class TimelineVM(
    private val repo: JournalRepository,
    prefs: JournalPreferences,
    @Suppress("unused") private val privacyPrefs: PrivacyPreferences,
    private val application: Application,
    @Suppress("unused") private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /** Pager page of the current month; pages to either side are months before and after. */
    val initialPage: Int = Int.MAX_VALUE / 2

    val timeFormat: StateFlow<TimeFormat> =
        prefs.timeFormat().stateIn(viewModelScope, SharingStarted.Eagerly, TimeFormat.TWELVE_HOUR)

    val startOfWeek: StateFlow<DayOfWeek> =
        prefs.startOfWeek().stateIn(viewModelScope, SharingStarted.Eagerly, DayOfWeek.SUNDAY)

    private val _currentMonth = MutableStateFlow(YearMonth.now())
    val currentMonth: StateFlow<YearMonth> = _currentMonth.asStateFlow()

    /** Visible journals of [currentMonth], newest first; follows the month as it changes. */
    val journalsInMonth: StateFlow<List<Journal>> =
        _currentMonth
            .flatMapLatest { repo.getJournalsForMonth(it.year, it.monthValue) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val _isCalendarExpanded = MutableStateFlow(true)
    val isCalendarExpanded: StateFlow<Boolean> = _isCalendarExpanded.asStateFlow()

    /** Shows or hides the calendar above the tabs (the map's expand button hides it). */
    fun setCalendarExpanded(expanded: Boolean) {
        _isCalendarExpanded.value = expanded
    }

    val _selectedTab = MutableStateFlow(TimelineTab.Journals)
    val selectedTab: StateFlow<TimelineTab> = _selectedTab.asStateFlow()

    fun updateCurrentMonth(month: YearMonth) {
        _currentMonth.value = month
    }

    fun onMonthChange(month: YearMonth) = updateCurrentMonth(month)

    // Journal options

    fun toggleBookmark(id: String) {
        viewModelScope.launch { repo.toggleBookmark(id) }
    }

    fun moveJournalToTrash(id: String) {
        viewModelScope.launch { repo.softDeleteJournal(id) }
    }

    fun deleteJournalPermanently(id: String) {
        viewModelScope.launch { repo.hardDeleteJournal(id) }
    }

    /** Moves the journal into the vault, which takes it off the timeline. */
    fun onJournalEncrypt(id: String) {
        viewModelScope.launch { repo.toggleLock(id) }
    }

    // Player shared by the Audio and Music tabs

    private val _activeAudio = MutableStateFlow<JournalAudio?>(null)
    val activeAudio: StateFlow<JournalAudio?> = _activeAudio.asStateFlow()

    val _activeSong = MutableStateFlow<SongDetails?>(null)
    val activeSong: StateFlow<SongDetails?> = _activeSong.asStateFlow()

    /** Journal of the active song, used to refresh the song when that journal changes. */
    var playingJournalId: String? = null
        private set

    private val _isAudioPlaying = MutableStateFlow(false)
    val isAudioPlaying: StateFlow<Boolean> = _isAudioPlaying.asStateFlow()

    private val _audioProgress = MutableStateFlow(0f)
    val audioProgress: StateFlow<Float> = _audioProgress.asStateFlow()

    private var player: ExoPlayer? = null
    private var progressJob: Job? = null

    private fun player(): ExoPlayer =
        player ?: ExoPlayer.Builder(application).build().also { exo ->
            exo.addListener(object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    _isAudioPlaying.value = isPlaying
                    if (isPlaying) startProgressUpdates() else progressJob?.cancel()
                }

                override fun onPlaybackStateChanged(playbackState: Int) {
                    if (playbackState == Player.STATE_ENDED) {
                        exo.seekTo(0)
                        exo.pause()
                        _audioProgress.value = 0f
                    }
                }
            })
            player = exo
        }

    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = viewModelScope.launch {
            while (true) {
                val exo = player ?: break
                val duration = exo.duration
                _audioProgress.value =
                    if (duration > 0) (exo.currentPosition.toFloat() / duration).coerceIn(0f, 1f) else 0f
                delay(200)
            }
        }
    }

    private fun uriOf(path: String): Uri =
        if (path.contains("://")) Uri.parse(path)
        else Uri.fromFile(File(path).let { if (it.isAbsolute) it else File(application.filesDir, path) })

    private fun load(uri: Uri, startMs: Long, play: Boolean) {
        val exo = player()
        exo.setMediaItem(MediaItem.fromUri(uri), startMs)
        exo.prepare()
        exo.playWhenReady = play
        _audioProgress.value = 0f
    }

    /** Makes [audio] of journal [journalId] the active audio note; it starts when [play] is set. */
    fun onAudioSelected(audio: JournalAudio, journalId: String, play: Boolean) {
        _activeSong.value = null
        playingJournalId = journalId
        _activeAudio.value = audio
        load(uriOf(audio.path), 0L, play)
    }

    /**
     * Makes [song] of journal [journalId] the active song and loads its preview (the downloaded
     * copy first, else the preview URL) from its clip start.
     */
    fun onSongSelected(song: SongDetails, journalId: String, shouldCelebrate: Boolean) {
        _activeAudio.value = null
        playingJournalId = journalId
        _activeSong.value = song
        val source = song.localPreviewPath ?: song.previewUrl
        if (source != null) {
            load(uriOf(source), song.clipStartMs, shouldCelebrate)
        } else {
            player?.stop()
        }
    }

    /** Reloads the active song from its journal, e.g. after the preview was downloaded. */
    suspend fun refreshActiveSong(journalId: String) {
        val song = repo.getJournalById(journalId)?.songDetails ?: return
        if (song != _activeSong.value) _activeSong.value = song
    }

    fun pause() {
        player?.pause()
    }

    fun togglePlayPause() {
        val exo = player ?: return
        if (exo.isPlaying) exo.pause() else exo.play()
    }

    fun seekBackward() {
        val exo = player ?: return
        exo.seekTo((exo.currentPosition - 5_000L).coerceAtLeast(0L))
    }

    fun seekForward() {
        val exo = player ?: return
        val target = exo.currentPosition + 10_000L
        exo.seekTo(if (exo.duration > 0) target.coerceAtMost(exo.duration) else target)
    }

    // Declared last so every property is set before the first emission.
    init {
        // When the month's journals change, the active song is re-read from its journal.
        viewModelScope.launch { journalsInMonth.collect(MainActivityFlowCollector(this@TimelineVM, 10)) }
    }

    override fun onCleared() {
        progressJob?.cancel()
        player?.release()
        player = null
    }
}
