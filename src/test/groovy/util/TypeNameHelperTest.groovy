/*
 * Tests TypeNameHelper.getFullyQualifiedName against a throwaway git repository. Each test
 * instance creates a temporary directory, runs git init in it, commits file contents through the
 * git helper and asks for the type name at a returned commit hash; the directory is deleted after
 * each test.
 */
package util

import org.junit.After
import org.junit.Test
import project.Project

import java.nio.file.Files

class TypeNameHelperTest {
    File dir = Files.createTempDirectory("repo").toFile()
    Project project = new Project(path: dir.path)

    /**
     * JUnit builds a new instance per test, so each test gets a fresh repository.
     */
    TypeNameHelperTest() {
        git("init", "-q")
    }

    @After
    void deleteRepository() {
        dir.deleteDir()
    }

    String git(String... args) {
        Process process = ProcessRunner.runProcess(dir.path, "git", *args)
        // The output is read before waiting on the process.
        String out = process.text.trim()
        assert process.waitFor() == 0
        return out
    }

    String commit(String filePath, String text) {
        File file = new File(dir, filePath)
        file.parentFile.mkdirs()
        file.text = text
        git("add", filePath)
        // The identity is passed per command, so the commit works without a configured git user.
        git("-c", "user.name=test", "-c", "user.email=test@example.com", "commit", "-qm", filePath)
        return git("rev-parse", "HEAD")
    }

    @Test
    void namesFileAsItWasAtEachCommit() {
        String first = commit("src/a/Foo.java", "package a.b;\nclass Foo {}\n")
        // The package line is dropped here, so the same path names Foo at this commit but a.b.Foo
        // at the first.
        String second = commit("src/a/Foo.java", "class Foo {}\n")
        assert TypeNameHelper.getFullyQualifiedName(project, "src/a/Foo.java", first) == "a.b.Foo"
        assert TypeNameHelper.getFullyQualifiedName(project, "src/a/Foo.java", second) == "Foo"
    }

    @Test
    void keepsWholePackageWithoutSemicolon() {
        String sha = commit("Bar.java", "package a.b\nclass Bar {}\n")
        assert TypeNameHelper.getFullyQualifiedName(project, "Bar.java", sha) == "a.b.Bar"
    }
}
