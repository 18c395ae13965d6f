#!/usr/bin/env python3
"""Makes the placeholder drawables (no art of the product is drawn or fetched).

Each image is one solid shape in its own colour with a short word from its name cut out of it
as transparent, so the word stays readable when Compose's Icon tints the shape, and the colour
shows where the image is drawn untinted. A *_fill drawable (the selected or "on" state) is a
rounder square, every other one a rounded square; an "off" one (*_off, no_*) is grey. Images go
to src/main/res/drawable-xxxhdpi, 4 px a dp (96 px for a 24dp icon; the app icon 448 px, as
big as the 112dp lock screen icon). Outside the build; needs Pillow and the DejaVu fonts
(Debian: python3-pil fonts-dejavu-core).

    python3 tools/make-placeholders.py [res-dir]
"""
import colorsys, os, sys
from PIL import Image, ImageDraw, ImageFont

RES = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(__file__), "..", "src", "main", "res")
FONTS = "/usr/share/fonts/truetype/dejavu/"
SIZE = 96  # 24dp at xxxhdpi

# drawable name -> word ("\n" splits two lines)
WORDS = {
    "add_24px": "Add", "add_a_photo_24px": "Add\nPhoto", "add_circle_24px": "Add",
    "add_circle_24px_fill": "Add", "add_photo_alternate_24px": "Add\nImage", "album_24px": "Album",
    "arrow_back_24px": "Back", "arrow_forward_24px": "Fwd", "arrow_upward_24px": "Up",
    "art_track_24px": "Track", "article_24px": "Article", "artist_24px": "Artist",
    "auto_stories_off_24px": "Story\nOff", "backspace_24px_fill": "Back\nspace",
    "battery_charging_50_2": "Batt", "book_5_24px": "Book", "bookmark_24px": "Mark",
    "bookmark_added_24px_fill": "Mark", "bookmark_stacks_24px": "Marks", "brand_family_24px": "Font",
    "buy_me_a_coffee": "Coffee", "camera_24px": "Cam", "cards_stack_24px": "Cards",
    "cards_stack_24px_fill": "Cards", "category_24px": "Genre", "check_24px": "OK",
    "check_circle_24px": "Check", "check_circle_24px_fill": "Check", "checklist_24px": "Check\nlist",
    "chevron_left_24px": "Prev", "chevron_right_24px": "Next", "close_24px": "Close",
    "cloud_24px": "Cloud", "cloud_done_24px": "Cloud\nDone", "cloud_download_24px": "Cloud\nDown",
    "cloud_off_24px": "Cloud\nOff", "cloud_sync_24px": "Cloud\nSync", "cloud_upload_24px": "Cloud\nUp",
    "code_24px": "Code", "colors_24px": "Color", "compress_24px": "Shrink", "content_copy_24px": "Copy",
    "content_paste_go_24px": "Paste", "dark_mode_24px": "Dark", "delete_24px": "Del",
    "devices_24px": "Device", "download_24px": "Down\nload", "drive_export_24px": "Export",
    "drive_folder_upload_24px": "Folder\nUp", "edit_24px": "Edit", "edit_square_24dp": "Edit",
    "event_note_24px": "Event", "event_repeat_24px": "Recur", "explore_24px": "Explore",
    "file_save_24px": "File\nSave", "filter_alt_24px": "Filter", "fingerprint_24px": "Finger",
    "flower_24px_fill": "Plus", "folder_open_24px": "Folder\nOpen", "folder_zip_24px": "Zip",
    "format_bold_24px": "B", "format_h1_24px": "H1", "format_italic_24px": "I",
    "format_list_bulleted_24px": "List", "format_paint_24px": "Paint", "format_size_24px": "Size",
    "format_strikethrough_24px": "S", "format_textdirection_l_to_r_24px": "LTR",
    "forward_10_24px": "+10", "fullscreen_24px": "Full", "fullscreen_exit_24px": "Exit",
    "gavel_24px": "Legal", "groups_24px": "Group", "groups_24px_fill": "Group", "ic_cloud": "Cloud",
    "ic_folder": "Folder", "ic_restart": "Restart", "ic_stat_notification": "June", "ic_sync": "Sync",
    "ic_upload": "Upload", "imagesearch_roller_24px": "Roller", "info_24px": "Info",
    "keyboard_arrow_down_24px": "Down", "language_24px": "Lang", "light_mode_24px": "Light",
    "link_24dp": "Link", "link_24px": "Link", "list_alt_24px": "List", "location_24px": "Locate",
    "location_on_24px": "Place", "location_on_24px_fill": "Place", "lock_24px": "Lock",
    "lock_open_right_24px": "Unlock", "manage_history": "History", "map_24px": "Map",
    "map_pin_review_24px": "Pins", "markdown_24px": "MD", "material_symbols__arrow_back": "Back",
    "material_symbols__keyboard_arrow_down": "Down", "material_symbols__refresh": "Reload",
    "merge_type_24px": "Merge", "mic_24px": "Mic", "mic_24px_fill": "Mic", "mic_off_24px": "Mic\nOff",
    "mobile_lock_portrait_24px": "Phone\nLock", "mood_24px": "Mood", "more_time_24px": "+Time",
    "more_vert_24px": "More", "music_note_24px": "Music", "music_note_2_24px": "Note",
    "music_note_add_24px": "Add\nMusic", "my_location_24px_fill": "Here", "newspaper_24px": "News",
    "no_encryption_24px": "No\nLock", "not_interested_24px": "None", "notifications_24px": "Notify",
    "open_in_new_24dp": "Open", "open_in_new_24px": "Open", "palette_24px": "Theme",
    "partly_cloudy_night_24px": "Night", "passkey_24px": "Key", "password_24px": "Pass",
    "pattern_24px": "Pattern", "pause_24px": "Pause", "people_24px": "People", "person_24px": "Person",
    "photo_24px": "Photo", "picture_as_pdf_24px": "PDF", "pin_24px": "Pin", "play_arrow_24px": "Play",
    "playlist_play_24px": "Play\nList", "preview_off_24px": "View\nOff", "redo_24px": "Redo",
    "remove_24px": "Remove", "repeat_24px": "Repeat", "replay_24px": "Replay", "replay_5_24px": "-5",
    "reset_wrench_24px": "Reset", "restart_24px": "Re\nstart", "restore_from_trash_24px": "Restore",
    "rotate_right": "Rotate", "rounded_arrow_forward_ios_24": "Go", "rule_settings": "Rules",
    "save_24px": "Save", "schedule_24px": "Time", "search_24px": "Find", "search_off_24px": "Search\nOff",
    "sell_24px": "Tag", "sell_24px_fill": "Tag", "settings_24px": "Setup", "settings_b_roll_24px": "Roll",
    "settings_backup_restore": "Backup", "share_24px": "Share", "smartphone_24px": "Phone",
    "star_24px": "Star", "start_24px": "Start", "stop_24px_fill": "Stop", "swap_horiz_24px": "Swap",
    "sync_24px": "Sync", "sync_problem_24px": "Sync\nError", "timer_24px": "Timer", "tune_24px": "Tune",
    "turn_left_24px": "Turn", "undo_24px": "Undo", "upload_24px": "Upload", "vault": "Vault",
    "videocam_24px": "Video", "view_cozy_24px": "Space", "view_cozy_24px_fill": "Space",
    "visibility_24px": "Show", "visibility_off_24px": "Hide", "volume_off_24px": "Mute",
    "volume_up_24px": "Sound", "warning_24px": "Warn", "wifi_24px": "WiFi",
    # platform logos: the platform's name, in a colour of its own
    "amazonmusic": "Amazon\nMusic", "applemusic": "Apple\nMusic", "deezer": "Deezer",
    "soundcloud": "Sound\nCloud", "spotify": "Spotify", "tidal": "Tidal", "youtube": "YouTube",
    "youtubemusic": "YouTube\nMusic", "weblate": "Weblate",
}
PLATFORM_HUES = {"amazonmusic": 185, "applemusic": 345, "deezer": 275, "soundcloud": 22, "spotify": 140,
                 "tidal": 215, "youtube": 0, "youtubemusic": 320, "weblate": 195}
GREY = {"auto_stories_off_24px", "cloud_off_24px", "mic_off_24px", "no_encryption_24px", "preview_off_24px",
        "search_off_24px", "visibility_off_24px", "volume_off_24px", "not_interested_24px"}


def luminance(rgb):
    def lin(c):
        return c / 12.92 if c <= 0.04045 else ((c + 0.055) / 1.055) ** 2.4
    r, g, b = (lin(c) for c in rgb)
    return 0.2126 * r + 0.7152 * g + 0.0722 * b


def colour(hue, sat, target):
    """HSL colour of the given hue and saturation whose luminance is about target: 0.2 keeps a
    transparent word readable over both a light and a dark surface."""
    lo, hi = 0.0, 1.0
    for _ in range(30):
        mid = (lo + hi) / 2
        if luminance(colorsys.hls_to_rgb(hue / 360, mid, sat)) < target:
            lo = mid
        else:
            hi = mid
    return tuple(round(c * 255) for c in colorsys.hls_to_rgb(hue / 360, lo, sat)) + (255,)


def fit_font(draw, word, path, fits):
    size = 4
    while True:
        font = ImageFont.truetype(path, size + 1)
        box = draw.multiline_textbbox((0, 0), word, font=font, anchor="mm", align="center", spacing=0)
        if not fits(box):
            return ImageFont.truetype(path, size)
        size += 1


def make(name, word, rgba, round_shape, size=SIZE, scale=1.0):
    """The shape fills the image (times scale); the word is as large as the shape lets it be."""
    img = Image.new("RGBA", (size, size), (0, 0, 0, 0))
    d = ImageDraw.Draw(img)
    pad = size * (1 - scale) / 2
    box = (pad, pad, size - pad - 1, size - pad - 1)
    r = (box[2] - box[0] + 1) / 2
    d.rounded_rectangle(box, radius=r * (0.75 if round_shape else 0.25), fill=rgba)
    mask = Image.new("L", (size, size), 0)
    m = ImageDraw.Draw(mask)
    path = FONTS + ("DejaVuSansCondensed-BoldOblique.ttf" if name.startswith("format_italic") else "DejaVuSansCondensed-Bold.ttf")
    inner = r * 0.92

    def fits(b):
        w, h = (b[2] - b[0]) / 2, (b[3] - b[1]) / 2
        if h > r * (0.8 if "\n" in word else 0.5):  # a short word stays inside the shape's middle
            return False
        return w <= inner and h <= inner
    font = fit_font(m, word, path, fits)
    c = size / 2
    m.multiline_text((c, c), word, font=font, fill=255, anchor="mm", align="center", spacing=0)
    if name.startswith("format_strikethrough"):
        b = m.textbbox((c, c), word, font=font, anchor="mm")
        m.rectangle((b[0] - size * 0.06, c - size * 0.035, b[2] + size * 0.06, c + size * 0.035), fill=255)
    img.putalpha(Image.composite(Image.new("L", (size, size), 0), img.getchannel("A"), mask))
    return img


def main():
    # 4 px a dp (xxxhdpi); lower densities scale the images down.
    for folder, dp in (("drawable-xxxhdpi", 4),):
        out = os.path.join(RES, folder)
        os.makedirs(out, exist_ok=True)
        for i, name in enumerate(sorted(WORDS)):
            fill = name.endswith("_fill")
            if name in PLATFORM_HUES:
                rgba = colour(PLATFORM_HUES[name], 0.75, 0.17)
            elif name in GREY:
                rgba = colour(i * 37 % 360, 0.08, 0.2)
            else:
                # golden-angle hues set neighbours apart; the filled (selected) state is darker
                rgba = colour(i * 137.508 % 360, 0.7, 0.14 if fill else 0.2)
            make(name, WORDS[name], rgba, fill, 24 * dp).save(os.path.join(out, name + ".png"), optimize=True)
        # App icon: the background a plain square, the foreground a round shape with the app's
        # name, both as big as the 112dp lock screen icon.
        Image.new("RGBA", (112 * dp, 112 * dp), colour(48, 0.9, 0.6)).save(
            os.path.join(out, "ic_launcher_background.png"), optimize=True)
        make("ic_launcher_foreground", "June", colour(262, 0.6, 0.1), True, 112 * dp, 0.62).save(
            os.path.join(out, "ic_launcher_foreground.png"), optimize=True)


if __name__ == "__main__":
    main()
