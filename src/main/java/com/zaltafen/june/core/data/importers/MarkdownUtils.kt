package com.zaltafen.june.core.data.importers

/**
 * Turns the HTML rich text other journal apps store (Diarium) into Markdown: headings, bold,
 * italic, strike, links, list items, line breaks and paragraphs; other tags are dropped and the
 * common entities decoded. Plain text passes through unchanged.
 */
object MarkdownUtils {
    fun convert(html: String?): String {
        if (html.isNullOrBlank()) return ""
        if (!html.contains('<')) return decode(html).trim()
        var s = html.replace("\r\n", "\n")
        for (level in 1..6) {
            s = s.replace(Regex("(?is)<h$level[^>]*>(.*?)</h$level>")) { "\n${"#".repeat(level)} ${it.groupValues[1].trim()}\n\n" }
        }
        s = s.replace(Regex("(?is)<(b|strong)(\\s[^>]*)?>(.*?)</\\1>")) { "**${it.groupValues[3]}**" }
        s = s.replace(Regex("(?is)<(i|em)(\\s[^>]*)?>(.*?)</\\1>")) { "*${it.groupValues[3]}*" }
        s = s.replace(Regex("(?is)<(s|strike|del)(\\s[^>]*)?>(.*?)</\\1>")) { "~~${it.groupValues[3]}~~" }
        s = s.replace(Regex("(?is)<a\\s[^>]*href=\"([^\"]*)\"[^>]*>(.*?)</a>")) { "[${it.groupValues[2]}](${it.groupValues[1]})" }
        s = s.replace(Regex("(?is)<li[^>]*>(.*?)</li>")) { "- ${it.groupValues[1].trim()}\n" }
        s = s.replace(Regex("(?i)<br\\s*/?>"), "\n")
        s = s.replace(Regex("(?i)</(p|div|ul|ol|blockquote)>"), "\n\n")
        s = s.replace(Regex("(?s)<[^>]+>"), "")
        return decode(s).replace(Regex("\n{3,}"), "\n\n").trim()
    }

    private fun decode(text: String): String = text
        .replace("&nbsp;", " ")
        .replace("&lt;", "<")
        .replace("&gt;", ">")
        .replace("&quot;", "\"")
        .replace("&#39;", "'")
        .replace("&amp;", "&")
}
