/*
 * Normalizes a format string in a fixed order: it rejects a bracket opened inside an open bracket
 * of the same kind, cuts the string into plain runs and bracket groups, splits square groups that
 * mix digit, letter and dash/underscore markers, and sorts the characters inside each square
 * group. Each stage takes and returns a list of blocks, and normalize chains them and joins the
 * result.
 */
package text.format

/**
 * Нормализует строку формата: разбивает её на блоки,
 * разделяет смешанные группы в квадратных скобках
 * и сортирует символы внутри каждой группы.
 */
internal class BracketFormatter {

    /**
     * Cuts the string at unescaped bracket boundaries. An opening bracket flushes the pending text
     * and starts a new block, and a closing bracket ends the block. For "ab[09]c" the blocks are
     * "ab", "[09]" and "c".
     */
    private fun splitBlocks(formatString: String): List<String> {

        var escaped = false
        val blocks = mutableListOf<String>()
        var block = ""

        formatString.toCharArray().forEach {

            when (it) {
                '\\' -> {
                    // A backslash is kept in the block. A second backslash cancels the first, so
                    // only a single one escapes the next character.
                    if (!escaped) {
                        block += it
                        escaped = true
                    } else {
                        block += it
                        escaped = false
                    }
                }
                '[', '{' -> {
                    if (!escaped) {
                        if (block.isNotEmpty()) blocks.add(block)
                        block = ""
                    }
                    block += it
                    escaped = false
                }
                ']', '}' -> {
                    block += it
                    if (it == '}' || it == ']') {
                        if (!escaped) {
                            blocks.add(block)
                            block = ""
                        }
                    }
                    escaped = false
                }
                else -> {
                    block += it
                    escaped = false
                }
            }
        }

        // Text after the last closing bracket becomes its own block, and an empty remainder is
        // dropped.
        if (block.isEmpty()) return blocks

        blocks.add(block)
        return blocks
    }

    /**
     * Splits a square group whenever a character of one kind (0/9, A/a, -/_) arrives after another
     * kind is already collected. For "[09AA]", at the first A the collected "[09" holds 0, so
     * "[09]" is emitted and collection restarts as "[A". The result is "[09]" and "[AA]". Other
     * blocks pass through unchanged.
     */
    private fun groupMixedRanges(blocks: List<String>): List<String> {

        val result = mutableListOf<String>()

        blocks.forEach { block ->

            when {
                block.startsWith("[") -> {

                    var combinedBlock = ""

                    block.forEach { char ->

                        when {
                            char == '[' -> {
                                combinedBlock += char
                            }

                            char == ']' && !combinedBlock.endsWith("\\") -> {
                                combinedBlock += char
                                result.add(combinedBlock)
                                combinedBlock = ""
                                // Only this character's iteration ends, and the rest of the block
                                // is still read.
                                return@forEach
                            }

                            ((char == '9' || char == '0') && (
                                    combinedBlock.contains("A") ||
                                            combinedBlock.contains("a") ||
                                            combinedBlock.contains("-") ||
                                            combinedBlock.contains("_"))
                                    ) || ((char == 'A' || char == 'a') && (
                                    combinedBlock.contains("0") ||
                                            combinedBlock.contains("9") ||
                                            combinedBlock.contains("-") ||
                                            combinedBlock.contains("_"))
                                    )
                            || ((char == '-' || char == '_') && (
                                    combinedBlock.contains("0") ||
                                            combinedBlock.contains("9") ||
                                            combinedBlock.contains("A") ||
                                            combinedBlock.contains("a"))
                                    ) -> {
                                result.add("$combinedBlock]")
                                combinedBlock = "[$char"
                            }

                            else -> {
                                combinedBlock += char
                            }
                        }
                    }
                    // A group with no unescaped closing bracket is kept as collected, without a
                    // bracket added.
                    if (combinedBlock.isNotEmpty()) result.add(combinedBlock)
                }
                else -> result.add(block)
            }
        }

        return result
    }

    /**
     * Strips the brackets from each square group, sorts what remains by character code and wraps
     * it again.
     */
    private fun sortCharClassContents(blocks: List<String>): List<String> {

        val result = mutableListOf<String>()

        blocks.forEach {
            result.add(

                when {
                    it.startsWith("[") -> {
                        when {
                            it.contains("0") || it.contains("9") -> {
                                "[" + it.replace("[", "").replace("]", "")
                                    .toCharArray().sorted().joinToString("") + "]"
                            }
                            // Groups with neither digit nor letter markers go to the last branch.
                            // There _ and - are swapped for A and a before sorting and swapped
                            // back after, so _ sorts ahead of -, and "[-_]" becomes "[_-]".
                            it.contains("a") || it.contains("A") -> {
                                "[" + it.replace("[", "").replace("]", "")
                                    .toCharArray().sorted().joinToString("") + "]"
                            }
                            else -> {
                                ("[" + it.replace("[", "").replace("]", "").replace("_", "A").replace("-", "a")
                                    .toCharArray().sorted().joinToString("") + "]")
                                    .replace("A", "_").replace("a", "-")
                            }
                        }
                    }
                    else -> it
                }
            )
        }

        return result
    }

    /**
     * Throws InvalidFormatException when a square or curly bracket opens while one of the same
     * kind is still open, as in "[0[9]]". An escaped bracket opens no group.
     */
    private fun validateBrackets(string: String) {

        var bracketOpen = false
        var curlyBracketOpen = false
        var brackedEscaped = false

        string.toCharArray().forEach {

            when (it) {

                '\\' -> brackedEscaped = !brackedEscaped

                '[' -> {
                    if (bracketOpen)
                        throw PredictionScreenState.InvalidFormatException()
                    bracketOpen = !brackedEscaped
                }

                ']' -> if (!brackedEscaped) bracketOpen = false

                '{' -> {
                    if (curlyBracketOpen)
                        throw PredictionScreenState.InvalidFormatException()
                    curlyBracketOpen = !brackedEscaped
                }

                '}' -> if (!brackedEscaped) curlyBracketOpen = false
            }

            // The escape flag outlives only the backslash that set it, so it covers exactly the
            // next character.
            if (!brackedEscaped || it.toString() != "\\") brackedEscaped = false
        }
    }

    /**
     * Validation runs first, so an invalid string throws before any block is built.
     */
    fun normalize(formatString: String): String {
        validateBrackets(formatString)
        return formatString
            .let { splitBlocks(it) }
            .let { groupMixedRanges(it) }
            .let { sortCharClassContents(it) }
            .joinToString("")
    }
}
