module Zoo
  class Dog < Animal
    include Walking

    def self.breeds
      [:beagle, :collie]
    end

    def bark
      "Woof"
    end

    def eat
      return Bone.new
    end

    private

    def wag
      tail = nil
    end
  end
end
