/*
 * Builds a Java-style qualified type name for a file as it was at a given commit. The type name
 * comes from the file path, and the package comes from the file's contents, read through git
 * cat-file.
 */
package util

import project.Project

import java.util.regex.Matcher
import java.util.regex.Pattern

class TypeNameHelper {
    static String getFullyQualifiedName(Project project, String filePath, String SHA) {
        String name = getName(filePath)
        String packageName = getPackage(project, SHA, filePath)
        // the package name keeps the blank after the "package" keyword, stripIndent drops it
        return ((packageName == "" ? "" : packageName + ".") + name).stripIndent()
    }

    // reads the file at the given commit and returns the text after its "package" keyword, or "" if there is none
    private static String getPackage(Project project, String SHA, String filePath) {
        // Reads the file's contents at commit SHA, not the working copy, running git inside the
        // project's directory.
        Process gitCatFile = ProcessRunner.runProcess(project.getPath(), "git", "cat-file", "-p", "${SHA}:${filePath}")
        def fileLines = gitCatFile.getInputStream().readLines()
        for (String fileLine in fileLines) {
            String lineNoWhitespace = fileLine.trim()
            if (lineNoWhitespace.take(7) == "package") {
                String packageName = null
                if(lineNoWhitespace.endsWith(";")) {
                    // Starts at index 7, so the leading blank is kept: for example, "package
                    // util;" yields " util".
                    packageName = lineNoWhitespace.substring(7, lineNoWhitespace.indexOf(";"))
                } else {
                    packageName = lineNoWhitespace.substring(7, lineNoWhitespace.length())
                }
                return packageName
            }
        }
        return ""

    }

    private static String getName(String filePath) {
        // Takes the first identifier followed by ".java". For example, "src/a/Foo.java" gives
        // "Foo". A path with no match gives null.
        Pattern pattern = Pattern.compile("(\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*)\\.java")
        Matcher matcher = pattern.matcher(filePath)
        return matcher.find() ? matcher.group(1) : null
    }
}
